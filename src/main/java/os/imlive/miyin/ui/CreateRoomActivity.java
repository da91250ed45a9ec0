/*
 * Screen for setting up and creating a room. initViews fills in the user's avatar and a default
 * name made from the user's name, a fixed suffix and the "roomNameNum" extra. loadData takes the
 * first style and the first background returned by RoomViewModel as defaults. Clicks open dialogs
 * or screens that change the name, style (tagId), background (bgId), cover photo and hidden flag,
 * each kept in a field. The cover passes through PhotoSelector and then FileUploadViewModel, whose
 * observer stores the uploaded URL and size. handleCreateRoom sends all of this as a MyRoomInfo
 * and returns RESULT_OK to the caller on success.
 */
package os.imlive.miyin.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.luck.picture.lib.entity.LocalMedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.LiveCoverAuditParams;
import os.imlive.miyin.data.model.MyRoomInfo;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.kt.PermissionExtKt;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.widget.ChoosePhotoDialog;
import os.imlive.miyin.ui.widget.SlideSwitch;
import os.imlive.miyin.ui.widget.dialog.CommRoomStyleDialog;
import os.imlive.miyin.ui.widget.dialog.CommSingleEditDialog;
import os.imlive.miyin.util.PhotoSelector;
import os.imlive.miyin.vm.FileUploadViewModel;
import os.imlive.miyin.vm.RoomViewModel;

import app.image.GlideLoader;
import app.image.ToastUtil;

public class CreateRoomActivity extends BaseActivity implements View.OnClickListener, SlideSwitch.SlideListener {

    /**
     * The result for this request code goes to PhotoSelector in onActivityResult; BACKGROUND_CODE
     * brings bgId back from RoomBackGroundActivity.
     */
    public static final int PHOTO_CODE = 0xBC;
    public static final int BACKGROUND_CODE = 0x3EA;
    public RelativeLayout mRlCreateRoomPicture;
    public RoundImageView mImvCreateRoom;
    public TextView mTvCreateRoomName;
    public TextView mTvImvCreateRoomName;
    public RelativeLayout mRlCreateRoomName;
    public RelativeLayout mRlCreateRoomStyle;
    public TextView mTvCreateRoomStyle;
    public SlideSwitch mShCreateRoomHide;
    /**
     * 0 after the switch opens and 1 after it closes; sent as-is in MyRoomInfo.
     */
    public int mIsHide = 0;
    public RelativeLayout mRlCreateRoomBg;
    public TextView mTvCreateRoomBg;
    public TextView mBtCreateRoom;
    /**
     * mHeight and mWidth are set only by a successful upload response and stay 0 if no cover was
     * uploaded.
     */
    public int mHeight;
    public int mWidth;
    public String mUrl;
    /**
     * Empty until a photo is picked; holds the local path until a successful upload replaces it
     * with the returned cover URL sent on create, or a failed upload clears it.
     */
    public String mPhotoPath = "";

    public PhotoSelector mPhotoSelector;
    public FileUploadViewModel mFileUploadViewModel;

    /**
     * Passed back to the style dialog so it reopens at the last choice; it starts at 0, matching
     * the first style that getStyleList uses as the default.
     */
    public int lastPosition = 0;
    public ImageView mBtBack;

    public String roomNameNum = "";

    /**
     * -1 until getBgList or RoomBackGroundActivity sets it; sent unchanged in MyRoomInfo if
     * neither does.
     */
    public int bgId = -1;

    /**
     * -1 until getStyleList or the style dialog sets it; sent unchanged if neither does.
     */
    public int tagId = -1;

    public RoomViewModel mRoomViewModel;

    @Override
    public int getLayoutID() {
        return R.layout.activity_create_room;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // The ViewModelProvider instance assigned below replaces this one, and it is that instance
        // that both the observer and upPhoto use.
        mFileUploadViewModel = new FileUploadViewModel();
        mRoomViewModel = new RoomViewModel();
        mPhotoSelector = new PhotoSelector(this);
        // Each media picked by takePhoto or openGallery goes to uploadPhoto.
        mPhotoSelector.setListener(media -> uploadPhoto(media));

        mFileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        // Registered once here, this observer handles every later upload result.
        mFileUploadViewModel.getUploadParamsState().observe(this, response -> {
            // Closes the progress dialog opened by upPhoto, whether the upload succeeds or fails.
            cancelDialog();
            if (response.succeed()) {
                LiveCoverAuditParams data = response.getData();
                mPhotoPath = data.getCoverUrl();
                mHeight = data.getHeight();
                mWidth = data.getWidth();
                // The preview changes from the user's avatar to the uploaded cover.
                ImageLoader.load(CreateRoomActivity.this, mPhotoPath, mImvCreateRoom, R.drawable.comm_head_round);
                FloatingApplication.getInstance().showToast("上传成功，审核通过后将进行展示");
            } else {
                mPhotoPath = "";
                FloatingApplication.getInstance().showToast(R.string.upload_failed);
            }
        });
    }

    @Override
    public void initViews() {
        // initView must run before initEvent, which attaches listeners to the views it looks up.
        initView();
        initEvent();
        mUrl = UserManager.getInstance().getUser().getAvatar();
        GlideLoader.loadWebp(this, UserManager.getInstance().getUser().getAvatar(), mImvCreateRoom);
        mTvImvCreateRoomName.setText(UserManager.getInstance().getUser().getName());
        roomNameNum = getIntent().getStringExtra("roomNameNum");
        mTvCreateRoomName.setText(UserManager.getInstance().getUser().getName() + "的房间" + roomNameNum);
    }

    @Override
    public void loadData() {
        // Both requests are asynchronous and each sets only its own field, so the order in which
        // they answer does not matter.
        getStyleList();
        getBgList();
    }

    private void initEvent() {
        mRlCreateRoomPicture.setOnClickListener(this);
        mRlCreateRoomName.setOnClickListener(this);
        mRlCreateRoomStyle.setOnClickListener(this);
        mRlCreateRoomBg.setOnClickListener(this);
        mShCreateRoomHide.setSlideListener(this);
        mBtBack.setOnClickListener(this);
        mBtCreateRoom.setOnClickListener(this);
    }

    private void initView() {
        mRlCreateRoomPicture = (RelativeLayout) findViewById(R.id.rl_create_room_picture);
        mImvCreateRoom = (RoundImageView) findViewById(R.id.imv_create_room);
        mTvImvCreateRoomName = (TextView) findViewById(R.id.tv_imv_create_room_name);
        mRlCreateRoomName = (RelativeLayout) findViewById(R.id.rl_create_room_name);
        mTvCreateRoomName = (TextView) findViewById(R.id.tv_create_room_name);
        mRlCreateRoomStyle = (RelativeLayout) findViewById(R.id.rl_create_room_style);
        mTvCreateRoomStyle = (TextView) findViewById(R.id.tv_create_room_style);
        mShCreateRoomHide = (SlideSwitch) findViewById(R.id.sh_create_room_hide);
        mRlCreateRoomBg = (RelativeLayout) findViewById(R.id.rl_create_room_bg);
        mTvCreateRoomBg = (TextView) findViewById(R.id.tv_create_room_bg);
        mBtCreateRoom = (TextView) findViewById(R.id.bt_create_room);
        mBtBack = (ImageView) findViewById(R.id.bt_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_create_room_picture:
                showChoosePicture();
                break;
            case R.id.rl_create_room_name:
                showChangeNameDialog();
                break;
            case R.id.rl_create_room_style:
                showStyleDialog();
                break;
            case R.id.rl_create_room_bg:
                showBgDialog();
                break;
            case R.id.bt_create_room:
                handleCreateRoom();
                break;
            case R.id.bt_back:
                onBackPressed();
                break;
        }
    }


    private void showBgDialog() {
        Intent intent = new Intent(this, RoomBackGroundActivity.class);
        // Sends the current bgId as "using"; the chosen id comes back in onActivityResult under
        // BACKGROUND_CODE.
        intent.putExtra("using",bgId);
        startActivityForResult(intent,BACKGROUND_CODE);
    }

    private void handleCreateRoom() {
        Intent intent = new Intent();
        // The text of mTvCreateRoomName fills both name arguments. mPhotoPath holds whatever the
        // upload flow left in it, and bgId and tagId may still be -1. On success, RESULT_OK is set
        // before onBackPressed so the caller receives it; the server message is shown in both
        // cases.
        new RoomViewModel().buildRoom(new MyRoomInfo(bgId, mPhotoPath, mIsHide, mHeight,
                mTvCreateRoomName.getText().toString(), tagId, mTvCreateRoomName.getText().toString(), mWidth))
                .observe(this, response -> {
                    if (response.succeed()){
                        setResult(RESULT_OK,intent);
                        onBackPressed();
                        ToastUtil.showToast(response.getMsg());
                    }else {
                        ToastUtil.showToast(response.getMsg());
                    }
                });
    }

    private void showStyleDialog() {
        CommRoomStyleDialog dialog = new CommRoomStyleDialog(this);
        dialog.setLastPosition(lastPosition);
        // The callback saves the chosen tag's name, position and id; the null return satisfies the
        // Kotlin function type.
        dialog.showDateDialog("房间主题", (model, integer) -> {
            mTvCreateRoomStyle.setText(model.getTagName());
            lastPosition = integer;
            tagId = model.getTagId();
            return null;
        });
    }

    private void showChangeNameDialog() {
        // Opens with the current name, a title, 15 and no fourth argument. The edited text
        // replaces the displayed name, which handleCreateRoom reads later.
        new CommSingleEditDialog(this).showDateDialog(mTvCreateRoomName.getText().toString(),
                "房间名称",
                15, null, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        mTvCreateRoomName.setText(s);
                        return null;
                    }
                });


    }

    private void getBgList() {
        mRoomViewModel.getRoomBackgroundList(0L).observe(this,response -> {
            if (response.succeed()){
                // Takes the first entry of a successful response as the default, so it expects the
                // list to hold at least one entry.
                bgId = response.getData().get(0).getBackgroundId();
            }else {
                ToastUtil.showToast("获取背景列表失败");
            }
        });
    }

    private void getStyleList() {
        mRoomViewModel.getRoomStyleList(0L).observe(this,response -> {
            if (response.succeed()){
                // Uses the first entry both as the default tagId and as the shown style name,
                // which matches lastPosition 0.
                tagId = response.getData().get(0).getTagId();
                mTvCreateRoomStyle.setText(response.getData().get(0).getTagName());
            }else {
                ToastUtil.showToast("获取主题列表失败");
            }
        });
    }

    private void showChoosePicture() {
        ChoosePhotoDialog dialog = new ChoosePhotoDialog();
        // Each option dismisses the dialog before requesting permissions: the camera needs CAMERA
        // and the album needs storage read and write. A denied request does nothing more.
        dialog.setTakePhotoListener(v -> {
            dialog.dismissAllowingStateLoss();
            PermissionExtKt.requestPermission(this, new String[]{Manifest.permission.CAMERA}, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean granted) {
                    if (granted) {
                        mPhotoSelector.takePhoto(true);
                    }
                    return null;
                }
            });
        });
        dialog.setAlbumListener(v -> {
            dialog.dismissAllowingStateLoss();
            PermissionExtKt.requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean granted) {
                    if (granted) {
                        mPhotoSelector.openGallery(true);
                    }
                    return null;
                }
            });
        });
        dialog.setCancelListener(v -> {
            dialog.dismissAllowingStateLoss();
        });
        dialog.show(getSupportFragmentManager(), "choosePhotoDialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a result without a "bgId" extra sets bgId to 0.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_CODE:
                    mPhotoSelector.onActivityResult(requestCode, resultCode, data);
                    break;
                case BACKGROUND_CODE:
                    bgId = data.getIntExtra("bgId", 0);
                    break;
            }
        }
    }

    private void upPhoto(LocalMedia media) {
        // Opens the progress dialog that the upload observer closes, then uploads the file under
        // "room_cover" with the media's height and width.
        showDialogWith(R.string.uploading);
        mFileUploadViewModel.upload(this, mPhotoSelector.getFile(media), new LiveCoverAuditParams("", media.getHeight(), media.getWidth()), "room_cover");
    }

    private void uploadPhoto(LocalMedia media) {
        // Holds the local path until the upload observer overwrites it with the server URL on
        // success or clears it on failure.
        mPhotoPath = mPhotoSelector.getPath(media);
        upPhoto(media);
    }

    @Override
    public void open() {
        mIsHide = 0;
    }

    @Override
    public void close() {
        mIsHide = 1;
    }
}
