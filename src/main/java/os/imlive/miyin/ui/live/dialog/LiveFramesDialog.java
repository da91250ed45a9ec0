/*
 * Shows a bottom sheet with a horizontal list of background frames and records the user's pick.
 * newInstance stores the frame list in the arguments, and onCreate reads it back along with the
 * host activity. onCreateDialog then inflates and binds the layout before initRecyclerView wires
 * the adapter, so that order is required. A tap saves the chosen live and preview URLs to app
 * preferences under keys suffixed with the current uid, passes the live URL and split list to the
 * listener, then tells the adapter which row was tapped.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.CuteFaceResourceList;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.ui.live.adapter.LiveFramesAdapter;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;

public class LiveFramesDialog extends BaseDialog {


    @BindView(R.id.rv_list)
    public RecyclerView mRvList;

    public FragmentActivity fragmentActivity;
    /**
     * Frames read from the arguments; it stays null when the dialog was created without them, so
     * newInstance is the expected entry point. Adapter positions index straight into this list, so
     * it must be the same list handed to adapter.setList.
     */
    public List<CuteFaceResourceList> list;


    public OnItemSelectListener listener;
    public Unbinder mUnbinder;


    private void initRecyclerView() {
        // The uid is read once, when the list is built, and is used both by the adapter and for
        // the preference keys, so a tap stores under the uid current at dialog creation.
        long myUid = UserManager.getInstance().getMyUid();

        LiveFramesAdapter adapter = new LiveFramesAdapter(fragmentActivity, myUid);
        mRvList.setAdapter(adapter);
        mRvList.setLayoutManager(new LinearLayoutManager(fragmentActivity, RecyclerView.HORIZONTAL, false));
        adapter.setOnItemClickListener((adapter1, v, position) -> {
            String liveUrl = "";
            String realUrl = "";
            CuteFaceResourceList item = list.get(position);
            List<String> splitUrlList = null;
            // An item with an empty name, or with exactly the name in this literal, clears the
            // background: both URLs stay "" and splitUrlList stays null, so the listener receives
            // ("", null).
            if (!TextUtils.isEmpty(item.getName()) && !"视频画面".equals(item.getName())) {
                liveUrl = item.getLiveResourceUrl();
                realUrl = item.getRealLiveResourceUrl();
                splitUrlList = item.getSplitUrlList();
            }

            // Example: for uid 1001 the keys are liveBackgroundUrl1001 and
            // preview_liveBackgroundUrl1001; a cleared choice is written as the empty string.
            AppConfigSharedPreferences.setAppInfoString(fragmentActivity, "liveBackgroundUrl" + myUid, liveUrl);
            AppConfigSharedPreferences.setAppInfoString(fragmentActivity, "preview_liveBackgroundUrl" + myUid, realUrl);
            if (listener != null)
                listener.onSelect(liveUrl, splitUrlList);


            adapter.click(position);
        });
        adapter.setList(list);
    }


    public static LiveFramesDialog newInstance(ArrayList<CuteFaceResourceList> list) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", list);
        LiveFramesDialog fragment = new LiveFramesDialog();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fragmentActivity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            list = bundle.getParcelableArrayList("list");
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        View view = View.inflate(fragmentActivity, R.layout.dialog_live_frames, null);
        mUnbinder = ButterKnife.bind(this, view);

        // A new Dialog in the bottom-sheet style is built here; a zero dim amount keeps the
        // content behind it fully visible.
        Dialog normalDialog = new Dialog(fragmentActivity, R.style.BottomDialog);
        normalDialog.setContentView(view);
        normalDialog.setCancelable(true);
        normalDialog.setCanceledOnTouchOutside(true);
        Window window = normalDialog.getWindow();
        window.setDimAmount(0.0f);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full width, content height, pinned to the bottom edge; the zero decor padding below lets
        // the sheet reach both sides of the screen.
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.BottomAnim;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.WHITE);
        window.getDecorView().setBackground(fragmentActivity.getResources().getDrawable(R.drawable.bg_white_top_8));

        // Must run after ButterKnife.bind, because it uses mRvList, and after onCreate has set
        // list and fragmentActivity.
        initRecyclerView();

        return normalDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null if onCreateDialog never ran; unbinding nulls mRvList.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    public void setListener(OnItemSelectListener listener1) {
        this.listener = listener1;
    }

    public interface OnItemSelectListener {
        void onSelect(String url, List<String> list);
    }
}
