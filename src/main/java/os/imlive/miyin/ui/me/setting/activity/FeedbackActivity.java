/*
 * Collects a feedback message, an optional photo and optional contact text, and submits them. For
 * the photo, a tap on the image opens a two-choice dialog, and moreOperation asks for camera or
 * storage permission and starts PhotoSelector. onActivityResult passes successful results back to
 * PhotoSelector, whose listener uploads the file. The upload observer stores the returned URL in
 * imgUrl and shows a thumbnail. addFeedback sends the message, imgUrl and contact text, and closes
 * the screen on success. The submit button is enabled or disabled after every edit, according to
 * whether the trimmed message is empty.
 */
package os.imlive.miyin.ui.me.setting.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.kt.PermissionExtKt;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.widget.dialog.CommListDialog;
import os.imlive.miyin.util.PhotoSelector;
import os.imlive.miyin.util.SoftInputUtil;
import os.imlive.miyin.vm.FileUploadViewModel;
import os.imlive.miyin.vm.MiscViewModel;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.content_et)
    AppCompatEditText contentEt;
    @BindView(R.id.feedback_img)
    AppCompatImageView feedbackImg;
    @BindView(R.id.contact_et)
    AppCompatEditText contactEt;
    @BindView(R.id.delete_img)
    AppCompatImageView deleteImg;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    /**
     * Created in initVariables and released in onDestroy.
     */
    private PhotoSelector mPhotoSelector;
    private MiscViewModel miscViewModel;
    /**
     * Null until an upload succeeds, set to "" by the delete button, and passed as is to
     * addFeedback.
     */
    private String imgUrl;
    private CommListDialog commListDialog;
    private List<String> operations;
    private FileUploadViewModel mFileUploadViewModel;

    /**
     * Positions follow the order of the operations list: 0 takes a photo, 1 opens the album, and
     * any other value only closes the dialog.
     */
    private void moreOperation(int position) {
        commListDialog.dismiss();
        if (position == 0) {
            // While isLivePush is set, the camera is not requested and a toast is shown instead.
            if (!FloatingApplication.getInstance().isLivePush) {
                PermissionExtKt.requestPermission(this, new String[]{Manifest.permission.CAMERA}, isGranted -> {
                    if (isGranted) {
                        mPhotoSelector.takePhoto(false);
                    }
                    return null;
                });
            } else {
                FloatingApplication.getInstance().showToast(R.string.push_current_camera);
            }
        } else if (position == 1) {
            // The gallery needs both storage permissions; if either is refused, nothing opens.
            PermissionExtKt.requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, isGranted -> {
                if (isGranted) {
                    mPhotoSelector.openGallery(false);
                }
                return null;
            });
        }
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mPhotoSelector = new PhotoSelector(this);
        mPhotoSelector.setListener(localMedia -> {
            uploadPhoto(localMedia);
        });
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        mFileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        // Observed once for the activity's lifetime. Each upload result, success or failure,
        // closes the progress dialog that uploadPhoto opened.
        mFileUploadViewModel.getUploadState().observe(this, baseResponse -> {
            cancelDialog();
            if (baseResponse.succeed()) {
                imgUrl = baseResponse.getData();
                ImageLoader.loadRect(FloatingApplication.getInstance(), imgUrl, feedbackImg, 8, R.drawable.comm_head);
                // The delete button appears only after an upload has succeeded.
                deleteImg.setVisibility(View.VISIBLE);
            } else {
                FloatingApplication.getInstance().showToast(R.string.upload_failed);
            }
        });
    }

    private void uploadPhoto(LocalMedia localMedia) {
        // The dialog stays up until the upload observer calls cancelDialog.
        showDialogWith(R.string.uploading);
        mFileUploadViewModel.upload(this, mPhotoSelector.getFile(localMedia), "feedback");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a message of only spaces keeps the button disabled.
                submitBtn.setEnabled(!TextUtils.isEmpty(contentEt.getText().toString().trim()));
            }
        });
        SoftInputUtil.show(this, contentEt);
    }

    @Override
    public void loadData() {
    }

    private void addFeedback() {
        // The message is sent untrimmed, while the contact text is trimmed; only the enable check
        // uses the trimmed message.
        String content = contentEt.getText().toString();
        showDialogWith(R.string.operation_ing);
        // On success, the server's message is shown and the screen closes; on failure, the message
        // is shown and the input is kept for a retry.
        miscViewModel.addFeedback(content, imgUrl, contactEt.getText().toString().trim()).observe(this, addFeedBackBaseResponse -> {
            cancelDialog();
            if (addFeedBackBaseResponse.succeed()) {
                FloatingApplication.getInstance().showToast(addFeedBackBaseResponse.getMsg());
                finish();
            } else {
                FloatingApplication.getInstance().showToast(addFeedBackBaseResponse.getMsg());
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is forwarded, so a cancelled capture or pick never reaches PhotoSelector
        // and nothing is uploaded.
        if (resultCode == RESULT_OK) {
            mPhotoSelector.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPhotoSelector.release();
    }

    @OnClick({R.id.back_img, R.id.content_ll, R.id.feedback_img, R.id.delete_img, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.content_ll:
                SoftInputUtil.hide(this, contentEt);
                break;
            case R.id.feedback_img:
                // The dialog and its two labels are built on the first tap and reused afterwards.
                if (commListDialog == null) {
                    commListDialog = new CommListDialog(this, (position, msg) -> {
                        moreOperation(position);
                    });
                    operations = new ArrayList<>();
                    operations.add(getString(R.string.take_photo));
                    operations.add(getString(R.string.choose_from_album));
                }
                commListDialog.showDialogList(operations);
                break;
            case R.id.delete_img:
                // Clearing restores the add-photo placeholder and hides delete; a later submit
                // sends "" as imgUrl.
                imgUrl = "";
                feedbackImg.setImageResource(R.drawable.btn_add_photo_74);
                deleteImg.setVisibility(View.GONE);
                break;
            case R.id.submit_btn:
                addFeedback();
                break;
        }
    }
}
