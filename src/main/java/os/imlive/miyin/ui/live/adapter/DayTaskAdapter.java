/*
 * Binds daily task rows: an icon, the name with its progress, a description, a progress bar, the
 * gold reward, and an action area chosen by task state. The DIN font is loaded from assets once in
 * the constructor and applied to the gold text on each bind.
 */
package os.imlive.miyin.ui.live.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.DayTaskInfo;
import os.imlive.miyin.loader.ImageLoader;

public class DayTaskAdapter extends BaseQuickAdapter<DayTaskInfo, BaseViewHolder> {

    public Typeface typeface;
    public Resources resources;

    public DayTaskAdapter(Context context) {
        super(R.layout.item_task);
        resources = context.getResources();
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-AlternateBold.ttf");
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DayTaskInfo item) {
        AppCompatImageView taskIconImg = helper.getView(R.id.task_icon_img);
        ProgressBar progressBar = helper.getView(R.id.task_progress);
        TextView operationTextView = helper.getView(R.id.task_operation_tv);
        TextView hasGetTextView = helper.getView(R.id.has_get_tv);
        TextView goldTextView = helper.getView(R.id.gold_tv);

        //加载图标
        ImageLoader.loadCircle(FloatingApplication.getInstance(),item.getTaskIcon(),taskIconImg);
        //动态数据
        StringBuffer sp = new StringBuffer();
        // A null name becomes empty text. For example, name "Share" with progress 1 of 3 gives
        // "Share（1/3）" with full-width parentheses.
        sp.append(item.getName() == null ? "" : item.getName())
                .append("（").append(item.getProgress()).append("/").append(item.getTarget()).append("）");
        helper.setText(R.id.task_name_progress_tv,sp.toString());
        helper.setText(R.id.task_dec_tv,(item.getDescription() == null ? "" : item.getDescription()));

        // The max is set first because setProgress clamps to the current max. Progress 1 of target
        // 3 fills a third of the bar.
        progressBar.setMax(item.getTarget());
        progressBar.setProgress(item.getProgress());

        goldTextView.setText(item.getGold() + "");
        goldTextView.setTypeface(typeface);

        // State 2 shows the claimed label and hides the button. State 1 shows the button with the
        // get-reward text, and any other state shows it with the go-finish text.
        if (item.getState() == 2) {
            hasGetTextView.setVisibility(View.VISIBLE);
            operationTextView.setVisibility(View.GONE);
        } else if (item.getState() == 1) {
            hasGetTextView.setVisibility(View.GONE);
            operationTextView.setVisibility(View.VISIBLE);
            operationTextView.setText(resources.getString(R.string.get_reward));
        } else {
            hasGetTextView.setVisibility(View.GONE);
            operationTextView.setVisibility(View.VISIBLE);
            operationTextView.setText(resources.getString(R.string.go_finish));
        }
    }
}
