/*
 * Shows a screen of notification switches and keeps each switch in step with the server through
 * UserViewModel. initVariables fills a six-slot list: real entries sit at indexes 1, 3 and 5, and
 * null entries sit at 0, 2 and 4. initViews connects the adapter and the switch callbacks.
 * loadData fetches the current switches and turns on the ones the server reports as 1. Each toggle
 * goes to updateStatus, which sends the change and puts the row back if the request fails.
 * loadData and updateStatus read fixed indexes, so the list must be filled before either of them
 * runs.
 */
package os.imlive.miyin.ui.me.setting.activity;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.SettingModel;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.me.setting.adapter.MessageAdapter;
import os.imlive.miyin.vm.UserViewModel;

public final class MessageActivity extends BaseActivity {

    /**
     * The view is looked up on first access and cached after that, so it must not be read before
     * the layout is set.
     */
    public final Lazy backImg$delegate = LazyKt.lazy(new Function0<AppCompatImageView>() {
        @Override
        public final AppCompatImageView invoke() {
            return (AppCompatImageView) findViewById(R.id.back_img);
        }
    });

    public final Lazy rvContent$delegate = LazyKt.lazy(new Function0<RecyclerView>() {
        @Override
        public final RecyclerView invoke() {
            return (RecyclerView) findViewById(R.id.rv_content);
        }
    });

    /**
     * This same list instance is handed to the adapter, so later changes to its models appear on
     * screen after a notify call.
     */
    public final List<SettingModel> list = new ArrayList<>();

    public final Lazy adapter$delegate = LazyKt.lazy(new Function0<MessageAdapter>() {
        @Override
        public final MessageAdapter invoke() {
            return new MessageAdapter(MessageActivity.this, list);
        }
    });

    /**
     * ViewModelLazy builds UserViewModel from the activity's store and default factory, both taken
     * from the producers, the first time getValue runs.
     */
    public final Lazy userViewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(UserViewModel.class),
            new MessageViewModelStoreProducer(this),
            new MessageViewModelFactoryProducer(this));

    private final MessageAdapter getAdapter() {
        return (MessageAdapter) adapter$delegate.getValue();
    }

    private final AppCompatImageView getBackImg() {
        return (AppCompatImageView)backImg$delegate.getValue();
    }

    private final RecyclerView getRvContent() {
        return (RecyclerView)rvContent$delegate.getValue();
    }

    private final UserViewModel getUserViewModel() {
        return (UserViewModel) userViewModel$delegate.getValue();
    }

    @Override
    public void initVariables(Bundle bundle) {
        // The null slots are deliberate. The switch callbacks and loadData depend on the entries
        // staying at indexes 1, 3 and 5.
        list.add(null);
        // The last argument, false, is the initial switch state; loadData may turn it on later.
        list.add(new SettingModel("互动消息", "关闭后，私信、动态被评论、点赞、被\n关注、被访问将无法收到推送消息", false));
        list.add(null);
        list.add(new SettingModel("开播提醒", null, false));
        list.add(null);
        list.add(new SettingModel("每日推荐", "关闭后，将无法收到推荐的主播、陪陪", false));
    }

    @Override
    public void initViews() {
        getBackImg().setOnClickListener(view -> finish());
        getRvContent().setAdapter(getAdapter());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MessageActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getRvContent().setLayoutManager(linearLayoutManager);
        getAdapter().setListener(new MessageAdapter.OnClickListener() {
            @Override
            public void onClose(int position) {
                // Maps a list position to a server switch type: 1→1, 3→2, 5→3. Any other position
                // keeps -1, which makes updateStatus do nothing. For example, closing position 3
                // calls updateStatus(0, 2, 3).
                int switchType = -1;
                // 互动消息
                if (position == 1) {
                    switchType = 1;
                }
                // 开播提醒
                if (position == 3) {
                    switchType = 2;
                }
                // 每日推荐
                if (position == 5) {
                    switchType = 3;
                }
                updateStatus(0, switchType, position);
            }

            @Override
            public void onOpen(int position) {
                int switchType = -1;
                // 互动消息
                if (position == 1) {
                    switchType = 1;
                }
                // 开播提醒
                if (position == 3) {
                    switchType = 2;
                }
                // 每日推荐
                if (position == 5) {
                    switchType = 3;
                }
                // Opening sends type 1, while closing above sends type 0.
                updateStatus(1, switchType, position);
            }
        });
    }

    @Override
    public void loadData() {
        // Only a value of exactly 1 turns a switch on; any other value leaves the initial false. A
        // failed response changes nothing. The null checks guard against a slot being a spacer.
        getUserViewModel().getMsgNoticeSwitch().observe(this, response -> {
            if(response.succeed()){
                if(response.getData().getInteractMsg() == 1){
                    SettingModel model = list.get(1);
                    if(model != null) model.setState(true);
                }
                if(response.getData().getLiveRemind() == 1){
                    SettingModel model = list.get(3);
                    if(model != null) model.setState(true);
                }
                if(response.getData().getDailyRecommend() == 1){
                    SettingModel model = list.get(5);
                    if(model != null) model.setState(true);
                }
                // One full refresh after all three flags are applied, rather than a refresh per
                // row.
                getAdapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * type is 1 to open and 0 to close. A successful response does nothing. On failure, the row is
     * set to type != 1, the reverse of the request: a failed open (1) gives false, and a failed
     * close (0) gives true. Only that one row is redrawn.
     */
    public final void updateStatus(int type, int switchType, int position) {
        if (switchType != -1) {
            // Each call starts a new request and observes it for this activity's lifecycle.
            getUserViewModel().updateMsgNoticeSwitch(type, switchType).observe(this, response -> {
                if (!response.succeed()) {
                    SettingModel model = list.get(position);
                    if (model != null) model.setState(type != 1);
                    getAdapter().notifyItemChanged(position);
                }
            });
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_message;
    }
}
