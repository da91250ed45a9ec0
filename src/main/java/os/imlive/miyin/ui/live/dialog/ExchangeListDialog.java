/*
 * Shows a bottom sheet listing the exchange items for the "SCORE" account, each row with the
 * item's glamour and gold, plus a balance line above the list. onCreateDialog builds the views and
 * adapter, then loadData fetches the catalog through the UserViewModel. A row tap calls exchange.
 * When that succeeds, the returned account is shown and loadData runs again, so the list and
 * balance both refresh. Both requests are observed with this fragment as lifecycle owner, so their
 * answers only reach the views while the dialog is alive.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.image.ToastUtil;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Account;
import os.imlive.miyin.data.model.ExchangeItemInfo;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.UserViewModel;

/**
 * Opened from the gift panel: exchanges the user's live glamour (account type SCORE) for
 * diamonds. The catalog comes from /user/exchange/list; a tap exchanges that item and reloads.
 */
public class ExchangeListDialog extends BaseDialog {

    /**
     * Account type passed to fetchExchangeList; the server answers with the items that can be
     * exchanged from this account.
     */
    public static final String ACCOUNT_TYPE = "SCORE";

    /**
     * Obtained with ViewModelProvider(this), so it is scoped to this dialog fragment and not
     * shared with the room activity.
     */
    public UserViewModel userViewModel;

    public AppCompatTextView tvAccount;

    public View emptyView;

    /**
     * Holds the rows from the last successful load; whether its data is empty decides if emptyView
     * shows.
     */
    public BaseQuickAdapter<ExchangeItemInfo, BaseViewHolder> mAdapter;

    public ExchangeListDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated without a parent because the Dialog built below takes it as its content view.
        View rootView = View.inflate(getActivity(), R.layout.dialog_exchange_list, null);
        tvAccount = rootView.findViewById(R.id.tv_account);
        emptyView = rootView.findViewById(R.id.tv_empty);
        RecyclerView rv = rootView.findViewById(R.id.rv_exchange);
        mAdapter = new BaseQuickAdapter<ExchangeItemInfo, BaseViewHolder>(R.layout.item_exchange_list) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, ExchangeItemInfo item) {
                holder.setText(R.id.tv_glamour, String.valueOf(item.getGlamour()));
                holder.setText(R.id.tv_gold, String.valueOf(item.getGold()));
            }
        };
        // The click position indexes the adapter's current list; exchange only needs that item's
        // catalog code.
        mAdapter.setOnItemClickListener((adapter, view, position) -> exchange(mAdapter.getItem(position)));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        // A plain Dialog in the BottomDialog style is returned so the window can be set to full
        // screen width, height wrapping the content, pinned to the bottom.
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(DensityUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // The observer only delivers once the fragment is at least started, so the views it
        // touches are already in place.
        loadData();
        return dialog;
    }

    private void loadData() {
        userViewModel.fetchExchangeList(ACCOUNT_TYPE).observe(this, response -> {
            // On failure or missing data the previous rows and balance stay; only the server
            // message is toasted.
            if (response.succeed() && response.getData() != null) {
                showAccount(response.getData().getAccount());
                mAdapter.setList(response.getData().getExchangeItemInfoList());
            } else {
                ToastUtil.showToast(response.getMsg());
            }
            // Runs after either branch. A failed first load leaves the adapter empty and shows the
            // empty view. A failed reload after rows were loaded keeps them and hides it.
            emptyView.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    private void showAccount(Account account) {
        // A null account leaves the old balance text unchanged.
        if (account != null) {
            // Score and jewel fill the exchange_account placeholders in that order; for example,
            // score 500 and jewel 20 are passed as the two format arguments.
            tvAccount.setText(getString(R.string.exchange_account, account.getScore(), account.getJewel()));
        }
    }

    private void exchange(ExchangeItemInfo item) {
        userViewModel.exchange(item.getCatalogCode()).observe(this, response -> {
            if (response.succeed()) {
                // The exchange answer carries an Account, so the new balance shows before the list
                // reload answers.
                showAccount(response.getData());
                // Reloads so the catalog and balance match the server after the exchange.
                loadData();
            } else {
                ToastUtil.showToast(response.getMsg());
            }
        });
    }
}
