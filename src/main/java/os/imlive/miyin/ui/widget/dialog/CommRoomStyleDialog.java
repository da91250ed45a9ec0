/*
 * Shows a bottom-sheet wheel of room themes fetched from RoomViewModel and returns the confirmed
 * choice to a callback. showDateDialog sets the title and the confirm handler, then asks the view
 * model for the list. The dialog only appears once a successful response arrives. The wheel is
 * filled with the theme names and starts near lastPosition, which the caller keeps up to date from
 * the position the callback receives.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.RoomStyle;
import os.imlive.miyin.ui.widget.pickerview.adapter.ListWheelAdapter;
import os.imlive.miyin.ui.widget.pickerview.view.WheelView;
import os.imlive.miyin.vm.RoomViewModel;

/**
 * Bottom-sheet wheel of the room themes the server offers. The wheel starts at lastPosition;
 * confirm hands the theme picked and its position to the callback.
 */
public class CommRoomStyleDialog extends BottomPickDialog {

    public final FragmentActivity activity;
    public final View mViewGroup;
    public final WheelView wheelView;
    public final List<RoomStyle> styles = new ArrayList<>();
    public int lastPosition;

    public CommRoomStyleDialog(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        // Inflated without a parent; showAtBottom sets the window's size itself.
        mViewGroup = LayoutInflater.from(activity).inflate(R.layout.pop_select_common, null);
        wheelView = mViewGroup.findViewById(R.id.wheel);
        mViewGroup.findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
        setCanceledOnTouchOutside(true);
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void showDateDialog(String title, Function2<RoomStyle, Integer, Unit> listener) {
        ((TextView) mViewGroup.findViewById(R.id.tvTitle)).setText(title);
        // The dialog closes before the pick is read. A position outside the loaded list, including
        // an empty list, reaches no callback.
        mViewGroup.findViewById(R.id.sure_tv).setOnClickListener(v -> {
            dismiss();
            int position = wheelView.getCurrentItem();
            if (position >= 0 && position < styles.size()) {
                listener.invoke(styles.get(position), position);
            }
        });
        // Scoped to the activity, so the dialog shares the activity's RoomViewModel instance.
        RoomViewModel roomViewModel = new ViewModelProvider(activity).get(RoomViewModel.class);
        roomViewModel.getRoomStyleList(0L).observe(activity, response -> {
            // On failure a toast shows the server's message and the dialog stays hidden.
            if (!response.succeed() || response.getData() == null) {
                FloatingApplication.getInstance().showToast(response.getMsg());
                return;
            }
            styles.clear();
            styles.addAll(response.getData());
            List<String> names = new ArrayList<>();
            for (RoomStyle style : styles) names.add(style.getTagName());
            wheelView.setAdapter(new ListWheelAdapter<>(names));
            // lastPosition is clamped into the list. 7 with five themes becomes 4, and an empty
            // list gives 0.
            wheelView.setCurrentItem(Math.max(0, Math.min(lastPosition, names.size() - 1)));
            showAtBottom(mViewGroup);
        });
    }
}
