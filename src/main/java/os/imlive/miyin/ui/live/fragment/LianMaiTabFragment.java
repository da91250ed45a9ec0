package os.imlive.miyin.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.ui.live.dialog.LianMaiListDialog;
import os.imlive.miyin.vm.LiveViewModel;

/**
 * What the three tabs of LianMaiListDialog share: anchorUuid and lid from the arguments, the
 * LiveViewModel, the fragment_lian_mai_list layout (rv + emptyView), and refreshData, which makes
 * the tab's request, shows its list (emptyView when it is empty) and gives the count to the
 * dialog's tab title through OnMsgNUmber. A failed request shows the server's message.
 * Each tab adds its adapter with its click, its request, and how list and count come out of the answer.
 *
 * @param <T> a row of the list
 * @param <D> the data of the tab's answer
 * @param <A> the tab's adapter
 */
public abstract class LianMaiTabFragment<T, D, A extends BaseQuickAdapter<T, ?>> extends Fragment {
    protected long anchorId;
    protected long lid;
    private LianMaiListDialog.OnMsgNUmber onMsgNUmber;
    protected LiveViewModel mLiveViewModel;
    protected A mAdapter;
    private View emptyView;

    /** Puts anchorUuid and lid in the tab's arguments and keeps the count callback; each tab's newInstance. */
    protected static <F extends LianMaiTabFragment<?, ?, ?>> F withArgs(F fragment, long anchorId, long lid, LianMaiListDialog.OnMsgNUmber onMsgNUmber) {
        Bundle args = new Bundle();
        args.putLong("anchorUuid", anchorId);
        args.putLong("lid", lid);
        fragment.setArguments(args);
        ((LianMaiTabFragment<?, ?, ?>) fragment).onMsgNUmber = onMsgNUmber;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            anchorId = getArguments().getLong("anchorUuid");
            lid = getArguments().getLong("lid");
        }
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lian_mai_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.emptyView);
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = createAdapter();
        rv.setAdapter(mAdapter);
        refreshData();
    }

    /** The tab's adapter, its click already set. */
    protected abstract A createAdapter();

    /** The tab's request. */
    protected abstract LiveData<BaseResponse<D>> request();

    /** The rows of a succeeded answer's data (which may be null), or null when the answer shows nothing. */
    protected abstract List<T> listOf(D data);

    /** The count for the tab title. */
    protected abstract int countOf(D data, List<T> list);

    /** Follows a row's action (an invite, an agree) to its answer: the list reloads, or the server's message shows. */
    protected <R> void reloadAfter(LiveData<BaseResponse<R>> action) {
        action.observe(getViewLifecycleOwner(), response -> {
            if (response.succeed()) {
                refreshData();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /** Puts the rows in the adapter. */
    protected void showList(List<T> list) {
        mAdapter.setList(list);
    }

    public void refreshData() {
        if (mAdapter == null || getView() == null) {
            return;
        }
        request().observe(getViewLifecycleOwner(), response -> {
            if (!response.succeed()) {
                FloatingApplication.getInstance().showToast(response.getMsg());
                return;
            }
            D data = response.getData();
            List<T> list = listOf(data);
            if (list == null) {
                return;
            }
            showList(list);
            emptyView.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            if (onMsgNUmber != null) {
                onMsgNUmber.setMsgNumber(countOf(data, list));
            }
        });
    }
}
