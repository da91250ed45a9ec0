/*
 * Edits the signed-in user's profile: name, bio, birthday and a grid of up to five cover photos,
 * starting from the UserInfo passed in the intent extra "userInfo". Each change is sent as a
 * partial UserInfoEdit through UserViewModel.modifyUserInfo. Cover changes end in
 * handleUpdateCoversResponse, which takes the server's cover list, redraws the grid and calls
 * updateUser to store the result and post a PersonalProfileEvent. Name, bio and birthday edits end
 * in handleUserInfoUpdateResponse. A new photo is first uploaded by FileUploadViewModel, and its
 * URL is then written into the cover list at operationIndex, the slot the user tapped.
 */
package os.imlive.miyin.ui.me.info.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.luck.picture.lib.entity.LocalMedia;

import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.config.ActivityResultCode;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.UserDetail;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.UserInfoEdit;
import os.imlive.miyin.data.model.UserPrivacy;
import os.imlive.miyin.data.model.event.PersonalProfileEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.UserRepo;
import os.imlive.miyin.kt.PermissionExtKt;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.me.info.adapter.PhotoGridAdapter;
import os.imlive.miyin.ui.widget.dialog.CommListDialog;
import os.imlive.miyin.ui.widget.dialog.DatePickDialog;
import os.imlive.miyin.util.DateUtil;
import os.imlive.miyin.util.PhotoSelector;
import os.imlive.miyin.vm.FileUploadViewModel;
import os.imlive.miyin.vm.UserViewModel;

public class UserInfoEditActivity extends BaseActivity {

    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.name_tv)
    public AppCompatTextView nameTv;
    @BindView(R.id.gender_tv)
    public AppCompatTextView genderTv;
    @BindView(R.id.birthday_tv)
    public AppCompatTextView birthdayTv;
    @BindView(R.id.bio_tv)
    public AppCompatTextView bioTv;

    public PhotoGridAdapter photoGridAdapter;
    /**
     * Cover URLs shown in the grid; starts empty, is replaced by the intent's list in
     * initVariables and by the server's list after each cover update.
     */
    public List<String> covers = new ArrayList<>();
    public UserViewModel userViewModel;
    public FileUploadViewModel mFileUploadViewModel;

    public DatePickDialog datePickDialog;
    public PhotoSelector mPhotoSelector;
    public CommListDialog coverCommListDialog;
    /**
     * Entries of the photo menu built by photoClick; the delete entry, when present, comes first.
     */
    public List<String> operations;
    /**
     * Grid position last tapped; moreOperation receives it, and updateCoversInfo uses it to choose
     * between replacing a cover and appending one.
     */
    public int operationIndex;
    /**
     * True from the start of an upload or removal until handleUpdateCoversResponse runs or the
     * upload fails.
     */
    public boolean isPhotoUploading;

    /**
     * Profile from the intent; when null, setBaseInfo shows nothing and datePickDialog is never
     * created.
     */
    public UserInfo userInfo;

    @Override
    public int getLayoutID() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        userInfo = getIntent().getParcelableExtra("userInfo");
        if (userInfo != null && userInfo.getUserDetail() != null && userInfo.getUserDetail().getCovers() != null) {
            // The list object itself is assigned, so covers and userInfo's detail share one list
            // until covers is reassigned.
            covers = userInfo.getUserDetail().getCovers();
        }
        mPhotoSelector = new PhotoSelector(this);
        // A taken or picked photo is handed to uploadPhoto.
        mPhotoSelector.setListener(this::uploadPhoto);
        mFileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        // On success the uploaded URL goes to updateCoversInfo, which leaves isPhotoUploading set
        // until the cover update returns; only a failed upload clears the flag here.
        mFileUploadViewModel.getUploadState().observe(this, response -> {
            if (response.succeed()) {
                updateCoversInfo(response.getData());
            } else {
                isPhotoUploading = false;
                cancelDialogWith(R.string.upload_failed);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViews() {
        // Three photo slots per row.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        // Called by the adapter after a reorder: covers is rebuilt from the adapter's order
        // without the blank add slot, redrawn, then the new order is sent to the server.
        photoGridAdapter = new PhotoGridAdapter(covers,ScreenUtils.getScreenWidth(this),()->{
            List<String> list = photoGridAdapter.getData();
            covers = new ArrayList<>();
            for (String url : list) {
                if (!TextUtils.isEmpty(url)) {
                    covers.add(url);
                }
            }
            setPhoto();
            changePhotoLocation();
        });
        photoGridAdapter.getDraggableModule().setDragEnabled(true);
        rv.setAdapter(photoGridAdapter);

        photoGridAdapter.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // Shrinks the held item to 95% while dragging; dragEnd handles the end of the
                // drag.
                photoGridAdapter.startAnim(viewHolder.itemView, 1.0f, 0.95f);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                photoGridAdapter.dragEnd(viewHolder);
            }
        });
        //滑动监听
        photoGridAdapter.getDraggableModule().setOnItemSwipeListener(new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

            }
        });

        //自定义拖拽监听
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                return 0;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder viewHolder1) {
                // A move is allowed only onto a slot holding a photo, so the blank add slot cannot
                // be a drop target.
                String photo = photoGridAdapter.getData().get(viewHolder1.getAdapterPosition());
                return !TextUtils.isEmpty(photo);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rv);
        // Only a filled slot starts a drag; returning true consumes the long press in every case.
        photoGridAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (!TextUtils.isEmpty(photoGridAdapter.getData().get(position))){
                itemTouchHelper.startDrag(rv.getChildViewHolder(view));
            }
            return true;
        });


        photoGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A filled slot gets a delete entry in the menu; the blank add slot gets only the
            // take-photo and album entries.
            boolean shouDelete = !TextUtils.isEmpty(photoGridAdapter.getData().get(position));
            photoClick(position, shouDelete);
        });
        if (userInfo != null) {
            // The stored birthday is formatted as yyyy-MM-dd to seed the dialog; setBirthdayTv and
            // showDatePickerDialog read this dialog.
            datePickDialog = new DatePickDialog(this,
                    DateUtil.getFormatDate(userInfo.getUserPrivacy().getBirthday(), "yyyy-MM-dd"));
        }

        // Runs after the adapter is created because setPhoto calls photoGridAdapter.setList.
        setBaseInfo();
        setPhoto();
    }

    /**
     * Sends only the reordered covers; unlike removePhoto and uploadPhoto it neither sets
     * isPhotoUploading nor shows a progress dialog.
     */
    private void changePhotoLocation() {
        UserInfoEdit userInfoEdit = new UserInfoEdit();
        userInfoEdit.setmCovers(covers);
        userViewModel.modifyUserInfo(userInfoEdit)
                .observe(this, this::handleUpdateCoversResponse);
    }

    /**
     * 修改本地的资料
     *
     * @param userInfo userInfo
     */
    public void updateUser(UserInfo userInfo) {
        //修改本地保存的用户信息
        UserBase userBase = userInfo.getUserBase();
        UserDetail userDetail = userInfo.getUserDetail();
        UserPrivacy userPrivacy = userInfo.getUserPrivacy();
        // userBase, userDetail and userPrivacy are all dereferenced, so each must be non-null in
        // the given info.
        UserManager.getInstance().updateName(userBase.getName());
        UserManager.getInstance().updateAvatar(userBase.getAvatar());
        UserManager.getInstance().updateCountry(userBase.getCountry());
        UserManager.getInstance().updateGender(userBase.getGender());
        UserManager.getInstance().updateLevelIcon(userBase.getLevelIcon());
        UserManager.getInstance().updateAge(userDetail.getAge());
        UserManager.getInstance().updateBio(userDetail.getBio());
        UserManager.getInstance().updateCovers(userDetail.getCovers());
        UserManager.getInstance().updateBirthday(userPrivacy.getBirthday());

        User user = new User();
        // The token is not read from the response; it is kept from the user UserManager already
        // holds before the rebuilt User is written through UserRepo.
        user.setToken(UserManager.getInstance().getUser().getToken());
        user.setUid(userBase.getUid());
        user.setShortId(userBase.getShortId());
        user.setLiangNum(userBase.getLiangNum());
        user.setName(userBase.getName());
        user.setAvatar(userBase.getAvatar());
        user.setCountry(userBase.getCountry());
        user.setGender(userBase.getGender());
        user.setLevelIcon(userBase.getLevelIcon());
        user.setAge(userDetail.getAge());
        user.setBio(userDetail.getBio());
        user.setCovers(userDetail.getCovers());
        user.setBirthday(userPrivacy.getBirthday());
        new UserRepo().update(user);
        //更新内存中的数据、通知数据更新
        FloatingApplication.getInstance().setUserInfo(userInfo);
        EventBus.getDefault().post(new PersonalProfileEvent(0));
    }

    /**
     * On success the profile is stored and a toast shown, then only the edited field is copied
     * back into userInfo and redrawn; any exception inside that block is swallowed.
     */
    private void handleUserInfoUpdateResponse(BaseResponse<UserInfo> response, UserInfoEdit userInfoEdit) {
        if (response.succeed()) {
            try {
                UserInfo info = response.getData();
                //更新本地用户信息
                updateUser(info);
                FloatingApplication.getInstance().showToast(response.getMsg());
                //新昵称和签名独立判断
                if (userInfoEdit.getmBio() != null) {
                    userInfo.getUserDetail().setBio(info.getUserDetail().getBio());
                    setBioTv();
                } else if (userInfoEdit.getmUsername() != null) {
                    userInfo.getUserBase().setName(info.getUserBase().getName());
                    setNameTv();
                }
            } catch (Exception ignored) {
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }

    }

    private void moreOperation(int index, String title) {
        coverCommListDialog.dismiss();
        // isPhotoUploading is set by uploadPhoto and removePhoto and is reset in
        // handleUpdateCoversResponse or when the upload fails. While it is set, these choices do
        // nothing.
        if (isPhotoUploading) {
            return;
        }
        // The choice is found by comparing the title with string resources; any other title, which
        // is the font-wrapped delete entry, falls through to removePhoto.
        if (title.equals(getString(R.string.take_photo))) {
            // While isLivePush is set the camera is not opened and a toast is shown instead.
            if (!FloatingApplication.getInstance().isLivePush) {
                PermissionExtKt.requestPermission(this, new String[]{Manifest.permission.CAMERA}, granted -> {
                    if (granted) {
                        mPhotoSelector.takePhoto(true);
                    }
                    return null;
                });
            } else {
                FloatingApplication.getInstance().showToast(R.string.push_current_camera);
            }
        } else if (title.equals(getString(R.string.choose_from_album))) {
            // The gallery opens only after both storage permissions are granted.
            PermissionExtKt.requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, granted -> {
                if (granted) {
                    mPhotoSelector.openGallery(true);
                }
                return null;
            });
        } else {
            removePhoto(index);
        }
    }

    private void photoClick(int index, boolean shouldDelete) {
        operationIndex = index;
        // The dialog is created once and reused; its listener reads the operationIndex field when
        // a choice is made, which is why the field is set before the dialog is shown.
        if (coverCommListDialog == null) {
            coverCommListDialog = new CommListDialog(this, (dialog, title) -> {
                moreOperation(operationIndex, title);
            });
        }
        operations = new ArrayList<>();
        if (shouldDelete) {
            // Wrapped in font markup so the entry shows in red; this also keeps its title from
            // matching the other two entries in moreOperation.
            operations.add("<font color='#ff3b3b'>" + getString(R.string.delete_photo) + "</font>");
        }
        operations.add(getString(R.string.take_photo));
        operations.add(getString(R.string.choose_from_album));
        coverCommListDialog.showDialogList(operations);
    }

    /**
     * 移除所有""项
     */

    private void removeNull(List<String> strings) {
        // Deletes through the iterator so the list can be changed while walking it;
        // TextUtils.isEmpty treats null and "" alike, and the passed list itself is modified.
        Iterator<String> iterator = strings.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.isEmpty(iterator.next())) {
                iterator.remove();
            }
        }
    }

    /**
     * 移除指定下标图片
     */
    private void removePhoto(int index) {
        // Ignored while another cover operation is running.
        if (isPhotoUploading) {
            return;
        }
        showDialogWith(R.string.operation_ing);
        isPhotoUploading = true;
        UserInfoEdit userInfoEdit = new UserInfoEdit();
        // Works on a copy so covers changes only when the server answers. Example: covers [a, b,
        // c] and index 1 send [a, c]; an index outside the list sends the list unchanged.
        List<String> array = new ArrayList<>(covers);
        if (covers.size() > index && index >= 0) {
            array.remove(index);
        }
        userInfoEdit.setmCovers(array);


        userViewModel.modifyUserInfo(userInfoEdit)
                .observe(this, this::handleUpdateCoversResponse);
    }

    private void handleUpdateCoversResponse(BaseResponse<UserInfo> response) {
        // The flag and progress dialog are cleared whatever the outcome.
        isPhotoUploading = false;
        cancelDialog();
        if (response.succeed()) {
            UserInfo info = response.getData();
            // covers becomes the response's own list and removeNull strips blanks from it in
            // place, so updateUser below stores that same cleaned list.
            covers = info.getUserDetail().getCovers();
            removeNull(covers);
            setPhoto();
            //更新本地用户信息
            updateUser(info);
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }


    private void setBaseInfo() {
        if (userInfo == null) {
            return;
        }
        // Any gender value other than the male_e string is shown as female.
        genderTv.setText(userInfo.getUserBase().getGender().equals(getString(R.string.male_e))
                ? R.string.male_user : R.string.female_user);
        setNameTv();
        setBioTv();
        setBirthdayTv();
    }

    private void setNameTv() {
        // A null name is shown as empty text.
        nameTv.setText(userInfo.getUserBase().getName() == null ? "" : userInfo.getUserBase().getName());
    }

    private void setBioTv() {
        bioTv.setText(userInfo.getUserDetail() == null || userInfo.getUserDetail().getBio() == null ? ""
                : userInfo.getUserDetail().getBio());
    }

    private void setBirthdayTv() {
        // The birthday text comes from the date dialog's formatted result, not from userInfo.
        birthdayTv.setText(datePickDialog.getResult());
    }

    /**
     * Shows at most 5 covers and adds one blank "add" slot while fewer than 5 are shown. Example:
     * 3 covers give [a, b, c, ""]; 7 covers give the first 5 and no blank. With no covers at all,
     * only the blank slot is shown.
     */
    private void setPhoto() {
        int size = covers.size();
        int num = size > 5 ? 5 : size;
        List<String> objects = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            objects.add(covers.get(i));
        }
        if (num < 5) {
            // The last cover is read only when size is above zero; a list already ending in ""
            // gets no second blank slot.
            if (size == 0 || !covers.get(covers.size() - 1).equals("")) {
                objects.add("");
            }
        }
        photoGridAdapter.setList(objects);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Name and bio results carry type 0 or 1 in the extras; any other type is ignored, and all
        // other request codes go to PhotoSelector, which may lead on to uploadPhoto.
        if (ActivityResultCode.EDIT_NAME_BIO_REQUEST == requestCode) {
            int type = data.getIntExtra("type", -1);
            String content = data.getStringExtra("content");
            if (type == 0) {
                //昵称修改
                UserInfoEdit userInfoEdit = new UserInfoEdit();
                userInfoEdit.setmUsername(content);

                updateInfo(userInfoEdit);
            } else if (type == 1) {
                UserInfoEdit userInfoEdit = new UserInfoEdit();
                userInfoEdit.setmBio(content);

                updateInfo(userInfoEdit);
            }
        } else {
            mPhotoSelector.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void uploadPhoto(LocalMedia media) {
        // The progress dialog and flag stay until the upload observer in initVariables reports,
        // followed by handleUpdateCoversResponse.
        showDialogWith(R.string.uploading);
        isPhotoUploading = true;
        mFileUploadViewModel.upload(this, mPhotoSelector.getFile(media), "head");
    }

    private void updateCoversInfo(String url) {
        UserInfoEdit userInfoEdit = new UserInfoEdit();
        List<String> sets = new ArrayList<>(covers);

        // A trailing blank add slot is dropped before the new URL is placed.
        if (sets.size() > 0 && TextUtils.isEmpty(sets.get(sets.size() - 1))) {
            sets.remove(sets.size() - 1);
        }

        // A tap on an existing cover replaces it; a tap on the add slot appends. Example: covers
        // [a, b], index 0 gives [url, b]; index 2 gives [a, b, url].
        if (operationIndex < sets.size()) {
            sets.set(operationIndex, url);
        } else {
            sets.add(url);
        }
        userInfoEdit.setmCovers(sets);
        userViewModel.modifyUserInfo(userInfoEdit)
                .observe(this, this::handleUpdateCoversResponse);
    }

    @OnClick({R.id.back_img, R.id.name_ll, R.id.birthday_ll, R.id.bio_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.name_ll:
                Intent intent = new Intent(UserInfoEditActivity.this, EditNameBioActivity.class);
                // The type extra, 0 for name and 1 for bio, comes back in onActivityResult to pick
                // the field to update.
                intent.putExtra("content", userInfo.getUserBase().getName());
                intent.putExtra("type", 0);
                startActivityForResult(intent, ActivityResultCode.EDIT_NAME_BIO_REQUEST);
                break;
            case R.id.bio_ll:
                intent = new Intent(UserInfoEditActivity.this, EditNameBioActivity.class);
                intent.putExtra("content", userInfo.getUserDetail().getBio() == null ? ""
                        : userInfo.getUserDetail().getBio());
                intent.putExtra("type", 1);
                startActivityForResult(intent, ActivityResultCode.EDIT_NAME_BIO_REQUEST);
                break;
            case R.id.birthday_ll:
                showDatePickerDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 显示日期控件
     */
    private void showDatePickerDialog() {
        // Only the text before the first full-width comma is passed to the dialog as the current
        // date.
        String mCurDate = birthdayTv.getText().toString().split("，")[0];
        datePickDialog.showDateDialog(view -> {
            datePickDialog.dismiss();
            // The view and userInfo are updated before the server answers; the birthday string is
            // converted to a long by DateUtil.
            birthdayTv.setText(datePickDialog.getResult());

            long birthdayStr = (DateUtil.dateStringtoLong(datePickDialog.getBirthday()));

            userInfo.getUserPrivacy().setBirthday(birthdayStr);
            UserInfoEdit userInfoEdit = new UserInfoEdit();
            userInfoEdit.setmBirthday(birthdayStr);

            updateInfo(userInfoEdit);
        }, mCurDate);
    }

    private void updateInfo(UserInfoEdit userInfoEdit) {
        // Each call observes a fresh LiveData; the edit is captured so the handler knows which
        // field changed.
        userViewModel.modifyUserInfo(userInfoEdit)
                .observe(this, response -> handleUserInfoUpdateResponse(response, userInfoEdit));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the photo selector and ends the EventBus registration made in initVariables.
        mPhotoSelector.release();
        EventBus.getDefault().unregister(this);
    }
}
