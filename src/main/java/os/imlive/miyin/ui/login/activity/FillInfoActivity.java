/*
 * Runs the profile step after a third-party sign-in: the user picks an avatar, nickname, birthday
 * and gender, and the screen then either updates an existing account or hands a registration
 * request to the next screen. initVariables reads the intent extras, stores the register token in
 * the static RegisterToken.sToken, connects photo picking to upload, and sets up observers for
 * upload and login results. loadData reads invite codes from preferences, then asks for a random
 * avatar pair and a random nickname. judgeStart splits on the info state: for "LACK_INFO" it sends
 * a UserInfoEdit and then picks the next screen from a recommended-anchor query; for any other
 * state it builds a RegisterParam for InvitationCodeActivity. The fields gender, head and
 * hadUploadHead are shared by the click handlers, the random requests and submission.
 */
package os.imlive.miyin.ui.login.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.param.RegisterParam;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.Gender;
import os.imlive.miyin.data.model.IMSettings;
import os.imlive.miyin.data.model.RegisterToken;
import os.imlive.miyin.data.model.ThirdPartRegisterInfo;
import os.imlive.miyin.data.model.UserFull;
import os.imlive.miyin.data.model.UserInfoEdit;
import os.imlive.miyin.data.model.UserSetInfo;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.data.repository.IMSettingsRepo;
import os.imlive.miyin.data.repository.UserRepo;
import os.imlive.miyin.kt.PermissionExtKt;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.widget.ChoosePhotoDialog;
import os.imlive.miyin.ui.widget.dialog.DatePickDialog;
import os.imlive.miyin.util.DateUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.PhotoSelector;
import os.imlive.miyin.util.SoftInputUtil;
import os.imlive.miyin.util.StatusBarUtil;
import os.imlive.miyin.vm.FileUploadViewModel;
import os.imlive.miyin.vm.LoginViewModel;
import os.imlive.miyin.vm.SearchViewModel;
import os.imlive.miyin.vm.UserViewModel;

import app.image.Logger;

public class FillInfoActivity extends BaseActivity {
    /**
     * Intent extra keys: newIntent writes them, and initVariables reads them back as Parcelable
     * (info, userFull), Serializable (imSettings) and String (token).
     */
    private static final String EXTRA_PARAM = "info";
    private static final String EXTRA_IM_SETTING = "imSettings";
    private static final String EXTRA_USER_FULL = "userFull";
    private static final String EXTRA_TOKEN = "token";
    @BindView(R.id.fill_profile_iv_avatar)
    public AppCompatImageView fillProfileIvAvatar;
    @BindView(R.id.add_photo_img)
    public AppCompatImageView addPhotoImg;
    @BindView(R.id.nick_et)
    public TextView nickEt;
    @BindView(R.id.birthday_tv)
    public AppCompatTextView birthdayTv;
    @BindView(R.id.female_tv)
    public TextView femaleTv;
    @BindView(R.id.male_tv)
    public TextView maleTv;

    public LoginViewModel mLoginViewModel;
    public UserViewModel userViewModel;
    public FileUploadViewModel mFileUploadViewModel;
    public SearchViewModel mSearchViewModel;
    public PhotoSelector mPhotoSelector;
    /**
     * Becomes true only when an upload returns a non-empty URL; while it is true, gender taps keep
     * the uploaded photo, and randomHead sets it back to false.
     */
    public boolean hadUploadHead = false;
    /**
     * Null until the user taps a gender or initViews prefills one; random requests and setAvatar
     * treat null as male, and judgeStart sets it to male before submitting.
     */
    public Gender gender;
    /**
     * Avatar URL sent on submit; it can come from info, a random URL or an upload, and an empty
     * string is sent when it is null or empty.
     */
    public String head;
    /**
     * Last date string confirmed in the date dialog; showSelectBirthday reuses it as the starting
     * date.
     */
    public String mBirthday;
    public String token;
    public IMSettings imSettings;
    public UserFull userFull;
    public DatePickDialog datePickDialog;
    public ThirdPartRegisterInfo info;
    /**
     * The latest pair from randomHead; setAvatar picks one of them by gender.
     */
    public String maleHeadUrl;
    public String femaleHeadUrl;
    /**
     * Set only when the matching preference flag is on in loadData; otherwise they stay null and
     * go into RegisterParam as null.
     */
    public String inviteCode;
    public String inviteRedpackCode;

    @Override
    public int getLayoutID() {
        return R.layout.activity_fill_info;
    }

    @Override
    public void setStatusBar(int colorId, boolean isLight) {
        StatusBarUtil.setImmersiveStatusBar(this, true);
    }

    /**
     * With only info, imSettings, userFull and token stay null, so the LACK_INFO path skips
     * saveUser.
     */
    public static Intent newIntent(Context context, ThirdPartRegisterInfo info) {
        Intent intent = new Intent(context, FillInfoActivity.class);
        intent.putExtra(EXTRA_PARAM, info);
        return intent;
    }

    public static Intent newIntent(Context context, ThirdPartRegisterInfo info,
                                   IMSettings imSettings, UserFull userFull, String token) {
        Intent intent = new Intent(context, FillInfoActivity.class);
        intent.putExtra(EXTRA_PARAM, info);
        intent.putExtra(EXTRA_IM_SETTING, imSettings);
        intent.putExtra(EXTRA_USER_FULL, userFull);
        intent.putExtra(EXTRA_TOKEN, token);
        return intent;
    }

    /**
     * The Back key's down event never reaches the superclass, so the activity's normal key
     * handling does not see it; the screen is left through back_img or submission. All other
     * events, and any exception thrown while checking, go to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return false;
            } else {
                return super.dispatchKeyEvent(event);
            }
        } catch (Exception e) {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Without info the method returns before any view model is created; randomHead and
        // randomNickName check for that and do nothing.
        info = getIntent().getParcelableExtra(EXTRA_PARAM);
        if (null == info)
            return;

        imSettings = (IMSettings) getIntent().getSerializableExtra(EXTRA_IM_SETTING);
        userFull = getIntent().getParcelableExtra(EXTRA_USER_FULL);
        token = getIntent().getStringExtra(EXTRA_TOKEN);
        // Static token that judgeStart later copies into RegisterParam.
        if (info != null) RegisterToken.sToken = info.getRegisterToken(); //用于注册设置用户信息身份验证
        mPhotoSelector = new PhotoSelector(this);
        // Picked media goes to uploadPhoto, then FileUploadViewModel.upload, and the result
        // arrives in the upload-state observer below.
        mPhotoSelector.setListener(result -> uploadPhoto(result));

        mFileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        mFileUploadViewModel.getUploadState().observe(this, response -> {
            // Closes the progress dialog that uploadPhoto opened, whether the upload succeeded or
            // failed.
            cancelDialog();
            if (response.succeed()) {
                head = response.getData();
                hadUploadHead = !TextUtils.isEmpty(head);
                ImageLoader.loadCircle(this, head, fillProfileIvAvatar, R.drawable.comm_head_round);
            } else {
                FloatingApplication.getInstance().showToast(R.string.upload_failed);
            }
        });

        mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        mSearchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        // State 1 opens RecommendFollowActivity, state 2 shows the server message, and any other
        // state only closes the dialog.
        mLoginViewModel.getLoginState().observe(this, response -> {
            cancelDialog();
            switch (response.getState()) {
                case 1:
                    Intent intent = new Intent(this, RecommendFollowActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the back stack, so this screen cannot be
                    // returned to.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                    break;
                case 2:
                    FloatingApplication.getInstance().showToast(response.getMsg());
                    break;
                default:
                    cancelDialog();
                    break;
            }
        });
    }

    @Override
    public void initViews() {
        // Prefills from info. The gender string must equal an enum name exactly; any other value
        // leaves gender null, and showGenderView then clears both options.
        if (info != null) {
            if (!TextUtils.isEmpty(info.getAvatar())) {
                head = info.getAvatar();
                ImageLoader.loadCircle(this, info.getAvatar(),
                        fillProfileIvAvatar, R.drawable.comm_head_round);
            }
            if (!TextUtils.isEmpty(info.getUsername())) {
                nickEt.setText(info.getUsername());
            }
            if (!TextUtils.isEmpty(info.getGender())) {
                if (info.getGender().equals(Gender.female.name())) {
                    gender = Gender.female;
                } else if (info.getGender().equals(Gender.male.name())) {
                    gender = Gender.male;
                }
                showGenderView();
            }
        }
    }

    @Override
    public void loadData() {
        if (AppConfigSharedPreferences.getAppInfoBoolean(FillInfoActivity.this,
                AppConfigSharedPreferences.IS_WEB_OPEN, false)) {
            inviteRedpackCode = AppConfigSharedPreferences.getAppInfoString(FillInfoActivity.this,
                    AppConfigSharedPreferences.IS_WEB_OPEN_MSG, "");
        }
        if (AppConfigSharedPreferences.getAppInfoBoolean(FillInfoActivity.this,
                AppConfigSharedPreferences.GET_DATA, false)) {
            inviteCode = AppConfigSharedPreferences.getAppInfoString(FillInfoActivity.this,
                    AppConfigSharedPreferences.IS_WEB_OPEN_INVITE_CODE, "");
        }
        randomHead();
        randomNickName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to PhotoSelector, which passes the chosen media to the listener set
        // in initVariables.
        mPhotoSelector.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.add_photo_fl, R.id.back_img, R.id.birthday_tv, R.id.female_tv, R.id.male_tv, R.id.start_app_tv,
            R.id.parent_ll, R.id.ll_random_nick_name, R.id.ll_random_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_photo_fl:
                showChoosePhotoDialog();
                break;
            case R.id.male_tv:
                // Updates the selection; unless the user uploaded a photo, it also switches to the
                // random avatar stored for the new gender.
                gender = Gender.male;
                showGenderView();
                if (!hadUploadHead) {
                    setAvatar();
                }
                break;
            case R.id.female_tv:
                gender = Gender.female;
                showGenderView();
                if (!hadUploadHead) {
                    setAvatar();
                }
                break;
            case R.id.birthday_tv:
                showSelectBirthday();
                MobAgent.pushRegisterEditAgeClick(this);
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.start_app_tv:
                judgeStart();
                break;
            // A tap on the background hides the keyboard opened for the nickname field.
            case R.id.parent_ll:
                SoftInputUtil.hide(this, nickEt);
                break;
            case R.id.ll_random_nick_name:
                randomNickName();
                break;
            case R.id.ll_random_avatar:
                randomHead();
                break;
            default:
        }
    }

    private void randomHead() {
        // Cleared first so that later gender taps switch between random avatars again.
        hadUploadHead = false;
        if (mLoginViewModel != null) {
            // "female" is requested only when a non-male gender is set, so null asks for "male".
            // setAvatar runs even when data is null and then reuses the URLs already stored.
            mLoginViewModel.randomHead(gender != null && gender != Gender.male ? "female" : "male").observe(this, response -> {
                if (response.succeed()) {
                    UserSetInfo data = response.getData();
                    if (data != null) {
                        maleHeadUrl = data.getMaleHeadUrl();
                        femaleHeadUrl = data.getFemaleHeadUrl();
                    }
                    setAvatar();
                }
            });
        }
    }

    private void randomNickName() {
        if (mLoginViewModel != null) {
            mLoginViewModel.randomNickName(gender != null && gender != Gender.male ? "female" : "male").observe(this, response -> {
                if (response.succeed()) {
                    UserSetInfo data = response.getData();
                    // The nickname changes only when a non-empty name comes back, so a failed or
                    // empty reply keeps what the user typed.
                    if (data != null && !TextUtils.isEmpty(data.getName())) {
                        nickEt.setText(data.getName());
                    }
                }
            });
        }
    }

    /**
     * Null gender uses the male URL, which matches the male default judgeStart applies later. When
     * the chosen URL is empty, head and the image stay as they were.
     */
    private void setAvatar() {
        if (gender == null) {
            if (!TextUtils.isEmpty(maleHeadUrl)) {
                head = maleHeadUrl;
                ImageLoader.loadCircle(this, head,
                        fillProfileIvAvatar, R.drawable.comm_head_round);
            }
        } else {
            if (gender == Gender.male) {
                if (!TextUtils.isEmpty(maleHeadUrl)) {
                    head = maleHeadUrl;
                    ImageLoader.loadCircle(this, head,
                            fillProfileIvAvatar, R.drawable.comm_head_round);
                }
            } else {
                if (!TextUtils.isEmpty(femaleHeadUrl)) {
                    head = femaleHeadUrl;
                    ImageLoader.loadCircle(this, head,
                            fillProfileIvAvatar, R.drawable.comm_head_round);
                }
            }
        }

    }

    /**
     * Needs a non-blank nickname. The birthday defaults to 2002-01-01 until the date dialog
     * exists; after that the dialog's getBirthday value is used.
     */
    private void judgeStart() {
        if (TextUtils.isEmpty(nickEt.getText().toString().trim())) {
            FloatingApplication.getInstance().showToast(R.string.please_fill_nick);
            return;
        }
        if (gender == null) {
            gender = Gender.male;
        }
        long time = DateUtil.dateStringtoLong("2002-01-01");
        if (null != datePickDialog)
            time = DateUtil.dateStringtoLong(this.datePickDialog.getBirthday());
        // Updates an existing account. gender is never null here, so it maps to "male" or
        // "female"; token and uid are added only when known.
        if (null != info && "LACK_INFO".equals(info.getState())) {
            showDialog();
            UserInfoEdit userInfoEdit = new UserInfoEdit();
            userInfoEdit.setmAvatar(!TextUtils.isEmpty(head) ? head : "");
            userInfoEdit.setmBirthday(time);
            userInfoEdit.setmUsername(nickEt.getText().toString().trim());
            userInfoEdit.setGender(null == gender || gender == Gender.male ? "male" : "female");
            if (!TextUtils.isEmpty(token))
                userInfoEdit.setToken(token);
            if (userFull != null && userFull.getUser() != null)
                userInfoEdit.setUid(userFull.getUser().getUid());
            // The dialog closes before the recommend query returns, because
            // fetchRecommendAnchorsRegister reports its result later; the user record and IM
            // settings are saved only when all three extras were provided.
            userViewModel.modifyUserInfo(userInfoEdit).observe(this, response -> {
                if (response.succeed()) {
                    if (null != userFull && null != imSettings && null != token) {
                        saveUser();
                    }
                    fetchRecommendAnchorsRegister();
                } else {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
                cancelDialog();
            });
            return;
        }
        // The registration path sends the same birthday, along with the static register token and
        // whichever invite codes loadData found.
        RegisterParam param = new RegisterParam(!TextUtils.isEmpty(head) ? head : "", gender,
                time,
                nickEt.getText().toString().trim(),
                RegisterToken.sToken, inviteCode, inviteRedpackCode);
        // Finishes this screen, so going back from InvitationCodeActivity does not return here.
        startActivity(InvitationCodeActivity.newIntent(this, param));
        finish();
    }

    /**
     * 获取推荐推荐主播用来判断跳转
     */
    private void fetchRecommendAnchorsRegister() {
        // Queries with arguments 0 and 9. A non-empty list leads to RecommendFollowActivity; an
        // empty list, a null list or a failed request leads to MainActivity.
        mSearchViewModel.fetchRecommendAnchorsRegister(0, 9).observe(this, response -> {
            if (response.succeed()) {
                List<Anchor> anchorList = response.getData();
                if (anchorList != null && anchorList.size() > 0) {
                    startActivity(true);
                } else {
                    startActivity(false);
                }
            } else {
                startActivity(false);
            }
        });
    }

    /**
     * An overload separate from Activity.startActivity(Intent); the calls inside run() pass an
     * Intent and so reach the framework method. Posting with a delay of 0 runs the navigation
     * after the current callback, and nothing happens once maleTv has been set to null.
     */
    private void startActivity(boolean isRecommend) {
        if (null != maleTv) {
            maleTv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isRecommend) {
                        Intent intent1 = new Intent(FillInfoActivity.this, RecommendFollowActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent1);
                        finish();
                    } else {
                        toMain();
                    }
                }
            }, 0);
        }
    }

    /**
     * Stores the token and user and the IM settings; it is called only when all three intent
     * extras are non-null.
     */
    private void saveUser() {
        Logger.logMessage("saveUser");
        new UserRepo().save(token, userFull);
        new IMSettingsRepo().save(imSettings);
    }

    private void showChoosePhotoDialog() {
        ChoosePhotoDialog choosePhotoDialog = new ChoosePhotoDialog();
        choosePhotoDialog.setTakePhotoListener(v -> {
            choosePhotoDialog.dismissAllowingStateLoss();
            // The camera is not opened while FloatingApplication's isLivePush is set; a toast is
            // shown instead.
            if (!FloatingApplication.getInstance().isLivePush) {
                PermissionExtKt.requestPermission(this, new String[]{Manifest.permission.CAMERA}, granted -> {
                    if (granted) {
                        mPhotoSelector.takePhoto(true);
                    }
                    // The permission callback is a Kotlin function type called from Java, so it
                    // must return null.
                    return null;
                });
            } else {
                FloatingApplication.getInstance().showToast(R.string.push_current_camera);
            }

        });
        choosePhotoDialog.setAlbumListener(v -> {
            choosePhotoDialog.dismissAllowingStateLoss();
            PermissionExtKt.requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, granted -> {
                if (granted) {
                    mPhotoSelector.openGallery(true);
                }
                return null;
            });
        });
        choosePhotoDialog.setCancelListener(v -> choosePhotoDialog.dismissAllowingStateLoss());
        choosePhotoDialog.show(getSupportFragmentManager(), "choosePhotoDialog");
    }

    /**
     * The selected states follow gender: null clears both, male selects maleTv, and every other
     * value selects femaleTv.
     */
    private void showGenderView() {
        if (gender == null) {
            maleTv.setSelected(false);
            femaleTv.setSelected(false);
        } else if (gender == Gender.male) {
            maleTv.setSelected(true);
            femaleTv.setSelected(false);
        } else {
            maleTv.setSelected(false);
            femaleTv.setSelected(true);
        }
    }

    private void toMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void uploadPhoto(LocalMedia result) {
        // The progress dialog is closed by the upload-state observer when the result arrives.
        showDialogWith(R.string.uploading);
        mFileUploadViewModel.upload(this, mPhotoSelector.getFile(result), "head");
    }

    private void showSelectBirthday() {
        // The starting date is 2002-1-1 until a date has been confirmed, then it is mBirthday.
        String curTime = "2002-1-1";
        if (!TextUtils.isEmpty(this.mBirthday)) {
            curTime = this.mBirthday;
        }
        // The dialog is built once and reused, so curTime reaches the constructor only the first
        // time; later calls pass it through showDateDialog.
        if (null == datePickDialog) {
            datePickDialog = new DatePickDialog(this, curTime);
        }
        datePickDialog.showDateDialog(v -> {
            datePickDialog.dismiss();
            // Shows getNoStartResult in the field and keeps getBirthday as the next starting date.
            birthdayTv.setText(datePickDialog.getNoStartResult());
            mBirthday = datePickDialog.getBirthday();
        }, curTime);
    }
}
