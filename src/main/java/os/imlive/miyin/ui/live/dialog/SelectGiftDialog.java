/*
 * Shows a bottom sheet grid of wish gifts, lets the user highlight one and passes it to a listener
 * on confirm. onCreate reads the gift id list and the preselected id from the arguments and gets
 * the view model. onCreateDialog then binds the views and calls initView, which builds the adapter
 * and starts the request whose result setData loads. selectGiftUid and selectGift hold the current
 * choice; setData and row taps change them, and the confirm button reads them.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Gift;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.ui.live.adapter.SelectGiftAdapter;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.LiveViewModel;

/**
 * 礼物筛选
 */
public class SelectGiftDialog extends BaseDialog {


    public FragmentActivity context;

    /**
     * Id of the highlighted gift; 0 or less means nothing is chosen yet, and setData then picks
     * the first loaded gift.
     */
    public long selectGiftUid;


    public List<Long> selectGiftList;

    public SelectGiftAdapter mAdapter;
    /**
     * This is the same list handed to the adapter in initView; setData refills it rather than
     * replacing it.
     */
    public List<Gift> data;

    public Unbinder mUnbinder;

    private void getWishGift(){
        // The response is observed with this dialog as lifecycle owner; a failed response leaves
        // the grid unchanged.
        liveViewModel.getWishGift(selectGiftList).observe(this,response -> {
            if (response.succeed()){
                setData(response.getData());
            }
        });
    }

    private void setData(List<Gift> list){

        data.clear();
        if (list != null){
            data.addAll(list);
        }

        // With no valid preselection the first gift becomes the choice; for example, selectGiftUid
        // 0 with gifts whose ids are 5 and 7 picks 5.
        if (selectGiftUid <= 0 && data.size() > 0){
            selectGiftUid = data.get(0).getGid();
            selectGift = data.get(0);
        }

        mAdapter.setSelectGiftUid(selectGiftUid);
        mAdapter.notifyDataSetChanged();
        // The gift object is resolved from the id, so a preselected id that is not in the loaded
        // list leaves selectGift null.
        selectGift = getSelectGift(selectGiftUid);
    }

    @BindView(R.id.rv_list) public RecyclerView rvList;
    @BindView(R.id.tv_sure) public AppCompatTextView tvSure;

    public Gift selectGift;

    /**
     * Returns the signed-in user's uid, or 0 when no user is stored.
     */
    public long getMyUid(){

        User user = UserManager.getInstance().getUser();
        if (user != null){
            return user.getUid();
        }
        return 0;
    }

    public static SelectGiftDialog newInstance(List<Long> list, long selectUid){
        Bundle args = new Bundle();
        args.putLong("selectGift", selectUid);
        // The cast fails at runtime if the list passed in is not Serializable.
        args.putSerializable("selectGiftList", (Serializable) list);
        SelectGiftDialog fragment = new SelectGiftDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, selectGiftUid stays 0 and selectGiftList stays null.
        if (arguments != null) {

            selectGiftUid  = arguments.getLong("selectGift");
            selectGiftList = (List<Long>)arguments.getSerializable("selectGiftList");

        }

        context = getActivity();
        // Both fields must be set here because onCreateDialog, which runs after onCreate, uses
        // them through initView.
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_select_gift, null);
        //绑定
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //参数设置
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int)((float)DensityUtil.getScreenWidth()/0.9 ));
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0);
        initView();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mUnbinder != null)
            mUnbinder.unbind();
    }

    private void initView() {

        // Four columns share the width left after a 32 unit margin; for example, if that margin is
        // 96 px on a 1080 px screen, each cell is 246 px.
        int itemSize = (DensityUtil.getScreenWidth() - DensityUtil.dp2px2(32)) / 4;
        mAdapter = new SelectGiftAdapter(context, itemSize);
        rvList.setLayoutManager(new GridLayoutManager(context, 4));

        mAdapter.setSelectGiftUid(selectGiftUid);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Gift item = mAdapter.getData().get(position);
                if (selectGiftUid != item.getGid()){
                    selectGift = item;
                    selectGiftUid =  item.getGid();
                    mAdapter.setSelectGiftUid(selectGiftUid);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });


        rvList.setAdapter(mAdapter);

        // data must exist before the request starts, because setData clears and refills it.
        data = new ArrayList<>();
        mAdapter.setNewInstance(data);

        getWishGift();
    }

    /**
     * Searches data for a matching gift id; returns null when data is unset or no gift matches.
     */
    private Gift getSelectGift(long uid){
        if (data == null){
            return null;
        }
        for (Gift gift:data){
            if (uid == gift.getGid()){
                return gift;
            }
        }
        return null;
    }

    public LiveViewModel liveViewModel;

    public interface SelectGiftListener {
        void selectGiftUid(Gift gift);

    }
    public SelectGiftListener selectGiftListener;

    public void setSelectGiftListener(SelectGiftListener selectGiftListener) {
        this.selectGiftListener = selectGiftListener;
    }

    @OnClick({R.id.iv_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.tv_sure:
                // The listener can receive null when no gift has been resolved, for example before
                // the list has loaded.
                if (selectGiftListener != null)
                    selectGiftListener.selectGiftUid(selectGift);

                dismiss();
                break;
        }
    }
}
