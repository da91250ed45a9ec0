/*
 * Lets the user pick a room background from a three-column grid. The list is requested from
 * RoomViewModel with argument 0L and copied into mList, which the adapter shows together with the
 * "using" extra. Tapping an item opens a detail dialog, and confirming it ends the activity with
 * RESULT_OK and the chosen id under "bgId". initVariables and loadData each send the same request,
 * and either response refills the list.
 */
package os.imlive.miyin.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.RoomBackground;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.my.adapter.RoomBackgroundAdapter;
import os.imlive.miyin.ui.my.dialog.RoomBackgroundDetailDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.RoomViewModel;

public class RoomBackGroundActivity extends BaseActivity {

    public ImageView mBtBack;
    public RecyclerView mRvContent;
    public RoomBackgroundAdapter mAdapter;
    /**
     * mAdapter receives this list at construction, and the observers clear and refill this same
     * instance instead of replacing it, then notify the adapter.
     */
    public List<RoomBackground> mList = new ArrayList<>();
    /**
     * Holds the "using" extra, or -1 when it is absent, and is passed to the adapter when it is
     * created.
     */
    public int mUsing;

    private void initEvent() {
        mBtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();            }
        });
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {

        mUsing = getIntent().getIntExtra("using", -1);
        final RoomViewModel roomViewModel = new RoomViewModel();
        // Only a successful response changes the list; a failed one keeps the current items. The
        // callback uses mAdapter, which initViews creates.
        roomViewModel.getRoomBackgroundList(0L).observe(this, new Observer<BaseResponse<List<RoomBackground>>>() {
            @Override
            public void onChanged(BaseResponse<List<RoomBackground>> response) {
                if (response.succeed()) {
                    mList.clear();
                    mList.addAll(response.getData());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The adapter is built with mUsing, so initVariables must run before this for the adapter to
     * receive the extra.
     */
    private void initView() {
        mBtBack = findViewById(R.id.bt_back);
        mRvContent = findViewById(R.id.rv_content);
        mAdapter = new RoomBackgroundAdapter(this, mList,mUsing);
        mAdapter.setOnPictureDetailListener(new RoomBackgroundAdapter.onPictureDetailListener() {
            @Override
            public void showDetail(final RoomBackground background) {
                RoomBackgroundDetailDialog mShowDetailDialog = new RoomBackgroundDetailDialog(RoomBackGroundActivity.this, background.getBackgroundImage(), background.getBackgroundId());
                mShowDetailDialog.setOnClickSureListener(new RoomBackgroundDetailDialog.onClickSureListener() {
                    @Override
                    public void onClickSure(int roomBackgroundId) {
                        // Returns to the caller the id confirmed in the dialog, which was built
                        // from this item's backgroundId.
                        Intent intent = new Intent();
                        intent.putExtra("bgId", roomBackgroundId);
                        setResult(RESULT_OK, intent);
                        RoomBackGroundActivity.this.finish();
                    }
                });

                mShowDetailDialog.judgeShow();
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRvContent.setAdapter(mAdapter);
        mRvContent.setLayoutManager(gridLayoutManager);
        // Each item gets 8dp above and below and 5dp on each side, so neighbouring items sit 10dp
        // apart across and 16dp apart down.
        mRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = DensityUtil.dp2px(8);
                outRect.bottom = DensityUtil.dp2px(8);
                outRect.left = DensityUtil.dp2px(5);
                outRect.right = DensityUtil.dp2px(5);
            }
        });
    }

    @Override
    public void initViews() {
        initView();
        initEvent();
    }

    @Override
    public void loadData() {
        // Repeats the request made in initVariables, and each successful response replaces the
        // list again.
        final RoomViewModel roomViewModel = new RoomViewModel();
        roomViewModel.getRoomBackgroundList(0L).observe(this, new Observer<BaseResponse<List<RoomBackground>>>() {
            @Override
            public void onChanged(BaseResponse<List<RoomBackground>> response) {
                if (response.succeed()) {
                    List<RoomBackground> list = response.getData();
                    mList.clear();
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_choose_room_background;
    }
}
