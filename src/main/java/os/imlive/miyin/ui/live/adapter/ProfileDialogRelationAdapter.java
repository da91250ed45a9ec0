/*
 * Binds user relation entries to rows that show the related user's avatar, loaded with a
 * placeholder, and the relation name. Tapping a row's body calls a single no-argument listener,
 * which can be set through setListener or setOnClickListener. The callback receives no item or
 * position, so every row triggers the same action.
 */
package os.imlive.miyin.ui.live.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import app.image.GlideLoader;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.UserRelationBean;
import os.imlive.miyin.vm.UserViewModel;

public final class ProfileDialogRelationAdapter extends BaseQuickAdapter<UserRelationBean, BaseViewHolder> {

    /**
     * Stays null until set, and clicks are ignored while it is null.
     */
    public OnClickListener listener;

    public final OnClickListener getListener() {
        return listener;
    }

    public final void setListener(OnClickListener onClickListener) {
        listener = onClickListener;
    }

    public ProfileDialogRelationAdapter() {
        super(R.layout.item_profile_relation, null);
    }

    /**
     * Unlike setListener, this setter rejects null through the Kotlin parameter check.
     */
    public final void setOnClickListener(OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "listener");
        this.listener = onClickListener;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, UserRelationBean userRelationBean) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(userRelationBean, "item");
        RoundImageView roundImageView = (RoundImageView) baseViewHolder.getView(R.id.imv_head);
        HTextView hTextView = (HTextView) baseViewHolder.getView(R.id.tv_title);
        ConstraintLayout constraintLayout = (ConstraintLayout) baseViewHolder.getView(R.id.cl_body);
        // The adapter's context must implement ViewModelStoreOwner, or this cast throws a
        // ClassCastException. The provider hands back the UserViewModel scoped to that owner.
        ViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(UserViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(contex…serViewModel::class.java)");
        UserViewModel userViewModel = (UserViewModel) viewModel;
        GlideLoader.loadWithPlaceholder(getContext(), userRelationBean.getUserHead(),
            roundImageView);
        hTextView.setText(userRelationBean.getRelationName());
        // The listener is read when the click happens, so one set after binding still receives the
        // clicks.
        constraintLayout.setOnClickListener(view -> {
            OnClickListener onClickListener;
            if (this.listener != null && (onClickListener = this.listener) != null) {
                onClickListener.onClick();
            }
        });
    }

    /**
     * A no-argument click callback shared by all rows.
     */
    public interface OnClickListener {
        void onClick();
    }
}
