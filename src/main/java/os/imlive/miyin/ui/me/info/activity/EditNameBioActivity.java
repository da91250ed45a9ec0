/*
 * Edits one line of text, a nickname when the "type" extra is 0 and a bio otherwise, and returns
 * it to the caller. The text is capped at maxLength with a live "count/max" label. For a nickname,
 * the done button is disabled while the text is blank. Done returns the type and text with
 * RESULT_OK; back finishes with no result set.
 */
package os.imlive.miyin.ui.me.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.util.SoftInputUtil;

public class EditNameBioActivity extends BaseActivity {
    public String content;
    public int maxLength;
    public int type;

    @BindView(R.id.content_et)
    public AppCompatEditText contentEt;

    @BindView(R.id.done_tv)
    public AppCompatTextView doneTv;

    @BindView(R.id.limit_tv)
    public AppCompatTextView limitTv;

    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;

    @Override
    public int getLayoutID() {
        return R.layout.activity_user_info_edit_name;
    }

    @Override
    public void initVariables(@Nullable Bundle bundle) {
        // A missing "type" extra defaults to 0, which opens the nickname editor.
        this.type = getIntent().getIntExtra("type", 0);
        this.content = getIntent().getStringExtra("content");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        if (this.type == 0) {
            this.titleTv.setText(R.string.nick);
            this.maxLength = 16;
            this.contentEt.setHint(R.string.name_hint);
        } else {
            this.titleTv.setText(R.string.bio);
            this.maxLength = 16;
            this.contentEt.setHint(R.string.bio_hint);
        }
        // The length filter is set before the text is prefilled, so prefilled content is also cut
        // to maxLength.
        this.contentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
        AppCompatTextView appCompatTextView = this.limitTv;
        // Shows "0/16" until the watcher below updates it.
        appCompatTextView.setText("0/" + this.maxLength);
        // The watcher is added before setText so that prefilling updates the counter and the done
        // button.
        this.contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Only a nickname must not be blank
                if (EditNameBioActivity.this.type == 0) {
                    EditNameBioActivity.this.doneTv.setEnabled(!EditNameBioActivity.this.contentEt.getText().toString().trim().equals(""));
                }
                // Counts characters in the untrimmed text, e.g. "abc" shows "3/16".
                EditNameBioActivity.this.limitTv.setText(EditNameBioActivity.this.contentEt.getText().toString().length() + "/" + EditNameBioActivity.this.maxLength);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        this.contentEt.setText(this.content);
        AppCompatEditText appCompatEditText = this.contentEt;
        // Places the cursor after the prefilled text.
        appCompatEditText.setSelection(appCompatEditText.getText().length());
        SoftInputUtil.show(this, this.contentEt);
    }

    @Override
    public void loadData() {
    }

    @OnClick({R.id.back_img, R.id.done_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.back_img) {
            if (id == R.id.done_tv) {
                // Only type and content are sent back, so the caller must use type to tell a
                // nickname from a bio.
                Intent intent = new Intent();
                intent.putExtra("type", this.type);
                intent.putExtra("content", this.contentEt.getText().toString());
                // The text is returned untrimmed.
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            finish();
        }
    }
}
