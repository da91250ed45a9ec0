/*
 * Shows room templates as rows with a name, plus an icon and a background chosen by template type:
 * 0 for chat and 1 for blind date.
 */
package os.imlive.miyin.ui.live.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.RoomTemplate;

public final class BlindDateTemplateAdapter extends BaseQuickAdapter<RoomTemplate, BaseViewHolder> {

    public BlindDateTemplateAdapter() {
        super(R.layout.item_blinddate_template);
    }

    @Override
    public void convert(BaseViewHolder holder, RoomTemplate item) {
        AppCompatTextView actvTemplateName = (AppCompatTextView) holder.getView(R.id.actv_template_name);
        AppCompatImageView aciTemplateIcon = (AppCompatImageView) holder.getView(R.id.aciv_template_icon);
        LinearLayoutCompat llcTemplate = (LinearLayoutCompat) holder.getView(R.id.llc_template);

        actvTemplateName.setText(item.getTemplateName());
        // Types other than 0 or 1 set only the name. The icon and background stay as the layout or
        // a recycled row left them.
        if (item.getTemplateType() == 0) {
            aciTemplateIcon.setImageResource(R.mipmap.ic_template_chat);
            llcTemplate.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_template_chat));
        } else if (item.getTemplateType() == 1) {
            aciTemplateIcon.setImageResource(R.mipmap.ic_template_blinddate);
            llcTemplate.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_template_blinddate));
        }
    }
}
