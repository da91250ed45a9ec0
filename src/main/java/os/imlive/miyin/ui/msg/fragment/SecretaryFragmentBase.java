/*
 * Shows the secretary message list in a dialog fragment, with the layout supplied by subclasses.
 * onCreate reads fromLive from the arguments, creates a fragment-scoped ChatViewModel and observes
 * its secretary LiveData. onCreateView then inflates the layout, binds the views and calls
 * initView, which builds the adapter and requests the list. The observer follows the fragment's
 * lifecycle, so it delivers only after the fragment is started, by which time initView has created
 * the adapter. Tapping a row opens that sender's profile, and the back control closes either the
 * dialog or its activity, depending on fromLive.
 */
package os.imlive.miyin.ui.msg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.YoYoChatMsg;
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity;
import os.imlive.miyin.ui.msg.adapter.SecretaryMsgAdapter;
import os.imlive.miyin.ui.widget.MyItemDecoration;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.vm.ChatViewModel;

import org.greenrobot.eventbus.EventBus;

public abstract class SecretaryFragmentBase extends BaseDialog {

    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;
    public View view;
    public Unbinder mUnbinder;
    /**
     * Host activity, captured in onCreate. It starts the profile screen and, when fromLive is
     * false, is finished by the back control.
     */
    public FragmentActivity context;
    public SecretaryMsgAdapter secretaryMsgAdapter;
    public ChatViewModel chatViewModel;

    public boolean fromLive;

    /**
     * Must run after ButterKnife.bind, since it uses titleTv and rv. The fetch at the end is
     * answered through the observer registered in onCreate.
     */
    private void initView() {
        titleTv.setText(R.string.secretary_msg);
        secretaryMsgAdapter = new SecretaryMsgAdapter();
        secretaryMsgAdapter.setOnItemClickListener((adapter, view1, position) -> {
            YoYoChatMsg chatMsg = secretaryMsgAdapter.getItem(position);
            Intent intent = new Intent(context, UserInfoActivity.class);
            intent.putExtra("uid", chatMsg.getUid());
            context.startActivity(intent);
        });
        final MyItemDecoration decoration = new MyItemDecoration(context, 1);
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.decoration_76));
        rv.addItemDecoration(decoration);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(secretaryMsgAdapter);

        chatViewModel.fetchSecretaryList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), getLayoutID(), null);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, fromLive keeps its default of false, so back finishes the activity.
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromLive = bundle.getBoolean("fromLive");
        }
        context = getActivity();
        // Scoped to this fragment, so each dialog instance keeps its own list state.
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        chatViewModel.getSecretaryLiveData().observe(this, list -> {
            secretaryMsgAdapter.setList(list);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * When fromLive is true, only this dialog is dismissed; dismissAllowingStateLoss still works
     * after the host has saved its state. Otherwise the host activity is finished.
     */
    @OnClick
    public void onViewClicked() {
        if (fromLive) {
            dismissAllowingStateLoss();
        } else {
            context.finish();
        }
    }

    /**
     * The returned layout must contain title_tv, rv and back_img, because the binding looks them
     * up as required views and fails without them.
     */
    public abstract int getLayoutID();
}
