/*
 * Builds a country list from the fixed table, sorts it by the pinyin of each name, and shows it in
 * a RecyclerView. Tapping a row returns that CountryCodeInfo to the caller and finishes. toPinyin
 * gives each Chinese character its first pinyin reading without tone digits, and the result serves
 * as both the sort key and the source of the first letter.
 */
package os.imlive.miyin.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.CountryCodeInfo;
import os.imlive.miyin.ui.base.BaseActivity;

/**
 * 选择国家和地区区号. The list is sorted by the pinyin of the names; a tap returns the choice as
 * the "country" extra (a CountryCodeInfo) with RESULT_OK.
 */
public class SelectCountryCodeActivity extends BaseActivity {

    /**
     * Pairs of display name and dialing code, with no plus sign. Codes may repeat: 美国 and 加拿大 both
     * use 1.
     */
    private static final String[][] COUNTRIES = {
            {"中国大陆", "86"}, {"中国香港", "852"}, {"中国澳门", "853"}, {"中国台湾", "886"},
            {"美国", "1"}, {"加拿大", "1"}, {"日本", "81"}, {"韩国", "82"}, {"新加坡", "65"},
            {"马来西亚", "60"}, {"泰国", "66"}, {"越南", "84"}, {"菲律宾", "63"}, {"印度尼西亚", "62"},
            {"澳大利亚", "61"}, {"新西兰", "64"}, {"英国", "44"}, {"法国", "33"}, {"德国", "49"},
            {"意大利", "39"}, {"西班牙", "34"}, {"俄罗斯", "7"}, {"印度", "91"}, {"阿联酋", "971"}};

    public List<CountryCodeInfo> mList = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_select_country_code;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        for (String[] c : COUNTRIES) {
            CountryCodeInfo info = new CountryCodeInfo();
            info.setTotalName(c[0]);
            info.setCountryCode(c[1]);
            String pinyin = toPinyin(c[0]);
            info.setPingYin(pinyin);
            // The first pinyin letter in upper case, so meiguo gives M. Only an empty name gives
            // an empty pinyin, which falls back to #.
            info.setFirstName(pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase());
            mList.add(info);
        }
        // Plain string order on the pinyin, so 美国 (meiguo) comes before 日本 (riben).
        Collections.sort(mList, (a, b) -> a.getPingYin().compareTo(b.getPingYin()));
    }

    private static String toPinyin(String name) {
        StringBuilder sb = new StringBuilder();
        for (char ch : name.toCharArray()) {
            // pinyin4j returns every reading of a character with a tone digit, or null for a
            // character that is not Chinese. The first reading is taken with its digits removed,
            // so mei3 gives mei; a character with no reading is kept as it is.
            String[] p = PinyinHelper.toHanyuPinyinStringArray(ch);
            sb.append(p != null && p.length > 0 ? p[0].replaceAll("[0-9]", "") : String.valueOf(ch));
        }
        return sb.toString();
    }

    @Override
    public void initViews() {
        findViewById(R.id.imv_back).setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rv_country);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_code, parent, false);
                // ViewHolder is abstract, so an empty anonymous subclass is needed. Rows keep no
                // fields and look up their views again on each bind.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                CountryCodeInfo info = mList.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_country_name)).setText(info.getTotalName());
                ((TextView) holder.itemView.findViewById(R.id.tv_country_code)).setText("+" + info.getCountryCode());
                // Returns the row's info as the country extra with RESULT_OK;
                // PhoneSMSLoginActivity reads it back with getSerializableExtra.
                holder.itemView.setOnClickListener(v -> {
                    Intent data = new Intent();
                    data.putExtra("country", info);
                    setResult(RESULT_OK, data);
                    finish();
                });
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        });
    }

    @Override
    public void loadData() {
    }
}
