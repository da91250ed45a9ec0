/*
 * Shows a system gift from the "data" argument, which may be a LiveGift or a UnionGift, with its
 * icon, name and count. Tapping receive disables the button and calls the listener's getData. It
 * then flies the icon to a point worked out from the gift bar sizes width, itemWidth and height,
 * shrinking it as it goes. When the flight ends it calls onShowGiftAnimator and dismisses. The
 * sizes come from the arguments in onCreate and can be replaced through setData before the flight
 * is computed.
 */
package os.imlive.miyin.ui.live.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import java.io.Serializable;

import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.live.LiveGift;
import os.imlive.miyin.data.im.payload.live.UnionGift;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;

/**
 * A gift the system gives the viewer in a room (argument "data": LiveGift in the voice room,
 * UnionGift in the union room). "Receive" asks the room to register it (getData, which answers
 * with setData and the gift bar's current sizes); the gift then flies towards the gift bar
 * ("width"/"itemWidth"/"height") and the room starts its own gift animation.
 */
public class LiveSystemGiftDialog extends BaseDialog {

    /**
     * Any type other than LiveGift or UnionGift leaves the icon and the name empty.
     */
    public Serializable mData;

    /**
     * The width, height and item width of the gift bar, in pixels. Each is 0 when it is absent
     * from the arguments and not given by setData.
     */
    public int width;

    public int height;

    public int itemWidth;

    public ImageView ivGift;

    public OnSystemGiftListener onSystemGiftListener;

    public LiveSystemGiftDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read in onCreate, which runs before onCreateDialog, so the views below find the data
            // already set.
            mData = bundle.getSerializable("data");
            width = bundle.getInt("width");
            height = bundle.getInt("height");
            itemWidth = bundle.getInt("itemWidth");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.dialog_live_system_gift, null);
        ivGift = rootView.findViewById(R.id.iv_gift);
        TextView tvGiftName = rootView.findViewById(R.id.tv_gift_name);
        String iconUrl = null;
        if (mData instanceof LiveGift) {
            LiveGift gift = (LiveGift) mData;
            iconUrl = gift.getIconUrl();
            tvGiftName.setText(gift.getGiftName() + " x" + gift.getGiftCount());
        } else if (mData instanceof UnionGift) {
            UnionGift gift = (UnionGift) mData;
            iconUrl = gift.getIconUrl();
            tvGiftName.setText(gift.getName() + " x" + gift.getCount());
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(this).load(iconUrl).into(ivGift);
        }
        rootView.findViewById(R.id.tv_receive).setOnClickListener(v -> {
            // Disabling the button first keeps a second tap from starting another request and
            // another flight.
            v.setEnabled(false);
            receive();
        });

        Dialog dialog = new Dialog(requireActivity(), R.style.MyDialogStyle);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // 80dp narrower than the screen, and centred.
        window.setLayout(DensityUtil.getScreenWidth() - DensityUtil.dp2px2(80), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        return dialog;
    }

    private void receive() {
        if (onSystemGiftListener != null) {
            // Called before the target is computed. If the listener calls setData synchronously
            // here, its sizes are the ones used below; otherwise the argument values stay.
            onSystemGiftListener.getData();
        }
        int[] location = new int[2];
        ivGift.getLocationOnScreen(location);
        // Moves the icon's centre to the centre of the first item of a bar of this width, aligned
        // to the right edge. For example, a screen width of 1080, width 400, itemWidth 100, an
        // icon left edge of 440 and an icon width of 200 give 1080-400+50-440-100 = 590.
        float targetX = DensityUtil.getScreenWidth() - width + itemWidth / 2f - location[0] - ivGift.getWidth() / 2f;
        // Moves the icon's top to height pixels above the screen bottom. For example, 1920-300-800
        // = 820.
        float targetY = DensityUtil.getScreenHeight() - height - location[1];
        ivGift.animate().translationX(targetX).translationY(targetY).scaleX(0.3f).scaleY(0.3f).setDuration(600)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener is told before dismiss, so the room can start its own
                        // animation while the dialog goes away.
                        if (onSystemGiftListener != null) {
                            onSystemGiftListener.onShowGiftAnimator();
                        }
                        dismiss();
                    }
                }).start();
    }

    /**
     * The parameter order is width, itemWidth, height, which is not the order of the fields.
     */
    public void setData(int width, int itemWidth, int height) {
        this.width = width;
        this.itemWidth = itemWidth;
        this.height = height;
    }

    public void setOnSystemGiftListener(OnSystemGiftListener onSystemGiftListener) {
        this.onSystemGiftListener = onSystemGiftListener;
    }

    public interface OnSystemGiftListener {

        void getData();

        void onShowGiftAnimator();
    }
}
