/*
 * Draws the top three contributors of one side of a PK battle as avatars with rank frames. Each
 * adapter serves one side, given by type (0 left, 1 right). Each bind first paints the normal side
 * look. It then overrides that with greyscale avatars and blue frames when a result marks this
 * side as losing, and after that with an MVP frame for the winner's MVP. A kill-moment icon is
 * overlaid when that mode is set. Callers set the result and kill-moment state through the setters
 * before the rows are rebound.
 */
package os.imlive.miyin.ui.live.adapter;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.PKContribution;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.loader.ImageLoader;

import app.image.GlideLoader;

public class AudienceVSAdapter extends BaseQuickAdapter<PKContribution, BaseViewHolder> {

    public FragmentActivity mFragmentActivity;
    /**
     * Side of this adapter, 0 for left and 1 for right. It is compared against winPart to decide
     * whether this side lost or holds the MVP.
     */
    public int type = 0;
    public boolean isWin = false;
    /**
     * 是否出现击杀时刻
     */
    public boolean isKillMoment = false;
    public String killMomentIcon = "";
    /**
     * The default of -1 matches only a contributor whose uid is -1, so no MVP frame is drawn until
     * setMvpUid is called.
     */
    public long mvpUid = -1;
    public int size = 0;
    public int winPart = -1;

    public AudienceVSAdapter(FragmentActivity fragmentActivity, int type) {
        super(R.layout.item_audience_vs);
        this.mFragmentActivity = fragmentActivity;
        this.type = type;
    }

    public void setKillMomentInfo(String resourceStr, boolean isKillMoment) {
        this.isKillMoment = isKillMoment;
        this.killMomentIcon = resourceStr;
    }

    /**
     * winPart is the type value of the winning side. It drives both the losing-side greyscale
     * check and the MVP check in convert.
     */
    public void setMvpUid(long uid,int winPart) {
        this.mvpUid = uid;
        this.winPart = winPart;
    }

    public void setSize() {
        this.size = size;
    }

    /**
     * 是否赢了，赢了的话，为输的队伍的用户的头像加上特效
     */
    public void setWin(boolean win) {
        this.isWin = win;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PKContribution user) {
        AppCompatImageView idCivAvatar = holder.getView(R.id.item_audience_simple_iv_avatar);
        // Rows at adapter position 3 or beyond return before any image is touched, so only ranks 0
        // to 2 are ever drawn.
        int position = holder.getAdapterPosition();
        if (position >= 3) {
            return;
        }

        Log.e("vsadapter", "item"+user.toString()+ "type"+type+ "winpart"+ winPart);


        AppCompatImageView ivHeadWearImg = (AppCompatImageView) holder.getView(R.id.head_box_img);
        AppCompatImageView ivKillMoment = holder.getView(R.id.kill_moment_img);


        UserBase contributionUser = user.getUser();
        // Clears both images before binding. Views are recycled, and the branches below set no
        // frame when the avatar is empty or the user is null.
        ivHeadWearImg.setImageDrawable(null);
        idCivAvatar.setImageDrawable(null);
        // The two sides differ only in their placeholder (blue on the left, red on the right).
        // Both use the same red rank frames for positions 0, 1 and 2. A frame is set only when an
        // avatar URL exists.
        if (type == 0) { // 左方分部队内排行
            if (contributionUser != null) {
                if (TextUtils.isEmpty(contributionUser.getAvatar())) {
                    idCivAvatar.setImageResource(R.drawable.icon_vs_temp_blue);
                } else {
                    ImageLoader.loadCircle(getContext(), contributionUser.getAvatar(), idCivAvatar, R.drawable.icon_vs_temp_blue);
                    switch (position) {
                        case 0:
                            ivHeadWearImg.setImageResource(R.drawable.bg_vs_audience_red_1);
                            break;
                        case 1:
                            ivHeadWearImg.setImageResource(R.drawable.bg_vs_audience_red_2);
                            break;
                        case 2:
                            ivHeadWearImg.setImageResource(R.drawable.bg_vs_audience_red_3);
                            break;
                    }
                }
            } else {
                idCivAvatar.setImageResource(R.drawable.icon_vs_temp_blue);
            }


        } else if (type == 1) { // 右方排行
            if (contributionUser != null) {
                if (TextUtils.isEmpty(contributionUser.getAvatar())) {
                    idCivAvatar.setImageResource(R.drawable.icon_vs_temp_red);
                } else {
                    ImageLoader.loadCircle(getContext(), contributionUser.getAvatar(), idCivAvatar, R.drawable.icon_vs_temp_red);
                    switch (position) {
                        case 0:
                            ivHeadWearImg.setImageResource(R.drawable.bg_vs_audience_red_1);
                            break;
                        case 1:
                            ivHeadWearImg.setImageResource(R.drawable.bg_vs_audience_red_2);
                            break;
                        case 2:
                            ivHeadWearImg.setImageResource(R.drawable.bg_vs_audience_red_3);
                            break;
                    }
                }
            } else {
                idCivAvatar.setImageResource(R.drawable.icon_vs_temp_red);
            }
        }


        // This runs after the side branch, so its images replace those set there. For example,
        // with type 1, winPart 0 and isWin true, the right side's avatars turn greyscale and get
        // blue rank frames. A user with no avatar gets the blue_4 image instead.
        if (isWin && type!=winPart) {
            if (contributionUser != null) {
                if (TextUtils.isEmpty(contributionUser.getAvatar())) {
                    idCivAvatar.setImageResource(R.drawable.bg_vs_audience_blue_4);
                } else {
                    ImageLoader.loadCircleBlackWhite(getContext(), contributionUser.getAvatar(), idCivAvatar, R.drawable.comm_head_round);

                    switch (position) {
                        case 0:
                            ivHeadWearImg.setImageResource(R.drawable.bg_vs_audience_blue_1);
                            break;
                        case 1:
                            ivHeadWearImg.setImageResource(R.drawable.bg_vs_audience_blue_2);
                            break;
                        case 2:
                            ivHeadWearImg.setImageResource(R.drawable.bg_vs_audience_blue_3);
                            break;
                    }
                }
            } else {
                idCivAvatar.setImageResource(R.drawable.bg_vs_audience_blue_4);
            }
        }


        // This runs last, so the MVP frame replaces any rank frame. It applies only on the side
        // whose type equals winPart, and it does not depend on isWin.
        if ((contributionUser !=null)&&contributionUser.getUid() == mvpUid &&type==winPart ) {
            ivHeadWearImg.setImageResource(R.drawable.bg_vs_audience_mvp);
        }


        // When the mode is on and the icon is non-empty, every drawn row shows the same
        // kill-moment icon. Otherwise the view is hidden on every row.
        if (isKillMoment && !TextUtils.isEmpty(killMomentIcon)) {
            GlideLoader.loadObject(getContext(), killMomentIcon, ivKillMoment);
            holder.setVisible(R.id.kill_moment_img, true);

        } else {
            holder.setVisible(R.id.kill_moment_img, false);
        }
    }
}
