/*
 * Lets the user submit identity-card photos and card details for review. Tapping the front or back
 * frame records the pending side in isFront, requests storage permission and opens the photo
 * picker. The chosen image is uploaded through FileUploadViewModel, and its observer stores the
 * returned URL for that side and re-checks the submit button. When the intent's realNameInfo
 * already holds a card name and number, masked text replaces the input fields and those stored
 * values are sent instead. Submitting first runs face verification, then sends both URLs, the card
 * details and the verification results through WithdrawModel.
 */
package os.imlive.miyin.ui.me.income.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;

import com.luck.picture.lib.tools.ScreenUtils;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.http.adapter.RequestExtKt;
import os.imlive.miyin.data.http.param.AuthSaveWithdrawParam;
import os.imlive.miyin.data.model.RealNameInfo;
import os.imlive.miyin.kt.FaceSDKKt;
import os.imlive.miyin.kt.PermissionExtKt;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.WebViewActivity;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.PhotoSelector;
import os.imlive.miyin.util.SoftInputUtil;
import os.imlive.miyin.vm.FileUploadViewModel;
import os.imlive.miyin.vm.WithdrawModel;

public class UploadIDCardActivity extends BaseActivity {

    @BindView(R.id.phone_tv)
    public TextView phoneTv;

    @BindView(R.id.phone_ll)
    public LinearLayout phoneLl;

    @BindView(R.id.name_et)
    public EditText nameEt;
    @BindView(R.id.name_tv)
    public TextView nameTv;

    @BindView(R.id.user_id_et)
    public EditText userIdEt;
    @BindView(R.id.user_id_tv)
    public TextView userIdTv;

    @BindView(R.id.upload_front_img)
    public ImageView uploadFrontImg;
    @BindView(R.id.upload_back_img)
    public ImageView uploadBackImg;


    @BindView(R.id.commit_btn)
    public AppCompatTextView commitBtn;
    @BindView(R.id.upload_front_fl)
    public FrameLayout uploadFrontFl;
    @BindView(R.id.re_upload_front_tv)
    public TextView reUploadFrontTv;
    @BindView(R.id.upload_back_fl)
    public FrameLayout uploadBackFl;
    @BindView(R.id.re_upload_back_tv)
    public TextView reUploadBackTv;

    public FileUploadViewModel mFileUploadViewModel;
    /**
     * Records which side the next upload result belongs to. It is set on tap before the gallery
     * opens and read when the upload response arrives, so the side tapped last receives the
     * result.
     */
    public boolean isFront;
    /**
     * Server URLs of the uploaded front and back images. Both must be non-empty before submission
     * is enabled.
     */
    public String urlFront;
    public String urlBack;
    public PhotoSelector mPhotoSelector;
    /**
     * When this carries both a card name and a number, those stored values replace user input on
     * this screen.
     */
    public RealNameInfo realNameInfo;
    public WithdrawModel withdrawModel;

    /**
     * 获取脱敏内容
     */
    public static String getExtContent(String content, int type) {

        // Null or empty input yields an empty string instead of a mask.
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();

        int len = content.length();

        // For example, "abcdef" gives "a***ef" with type 0 and "*f" with any other type. The
        // original length is not preserved.
        if (type == 0) {
            //type = 0：保留首位 + *** + 末尾2位
            buffer.append(content.charAt(0));
            buffer.append("***");
            buffer.append(content.charAt(len - 2));
            buffer.append(content.charAt(len - 1));
        } else {
            //其他 type：* + 末尾1位
            buffer.append("*");
            buffer.append(content.charAt(len - 1));
        }

        //输出结果
        return buffer.toString();
    }


    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Null when the extra is absent; initViews and saveAuthInfo both check for that.
        realNameInfo = getIntent().getParcelableExtra("realNameInfo");
        withdrawModel = new ViewModelProvider(this).get(WithdrawModel.class);
        mPhotoSelector = new PhotoSelector(this);
        mPhotoSelector.setListener(localMedia -> uploadPhoto(localMedia));
        mFileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        // Handles results for both sides. The progress dialog opened in uploadPhoto is closed
        // first, whatever the outcome.
        mFileUploadViewModel.getUploadState().observe(this, fileResponse -> {
            cancelDialog();
            if (fileResponse.succeed()) {
                // isFront still holds the side tapped before the gallery opened, and it decides
                // where the URL and preview go.
                if (isFront) {
                    urlFront = fileResponse.getData();
                    ImageLoader.loadRect(FloatingApplication.getInstance(), urlFront, uploadFrontImg, 6);
                    reUploadFrontTv.setVisibility(View.VISIBLE);
                } else {
                    urlBack = fileResponse.getData();
                    ImageLoader.loadRect(FloatingApplication.getInstance(), urlBack, uploadBackImg, 6);
                    reUploadBackTv.setVisibility(View.VISIBLE);
                }
                // A new image may complete the form, so the submit button is re-checked.
                judgeEnable();
            } else {
                FloatingApplication.getInstance().showToast(R.string.upload_failed);
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_upload_card;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);


        // Two frames share one row. Each gets half of the screen width minus 27dp, and its height
        // keeps a 174:110 ratio. For example, on a 1080px screen where dp2px(27) returns 81,
        // integer division gives (1080 - 81) / 2 = 499 px wide and 499 * 110 / 174 = 315 px high.
        int w = (ScreenUtils.getScreenWidth(this) - DensityUtil.dp2px(27))/2;
        int h = w*110/174;
        //获取当前控件的布局对象
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) uploadFrontFl.getLayoutParams();
        //设置宽度
        layoutParams.width = w;
        layoutParams.height = h;
         //设置给控件
        uploadFrontFl.setLayoutParams(layoutParams);


        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) uploadBackFl.getLayoutParams();
        //设置宽度
        layoutParams1.width = w;
        layoutParams1.height = h;
        //设置给控件
        uploadBackFl.setLayoutParams(layoutParams1);

        userIdEt.addTextChangedListener(textWatcher);
        nameEt.addTextChangedListener(textWatcher);

        // Stored mode needs both the card name and the number to be non-empty. Otherwise the user
        // types them in.
        if(realNameInfo != null  && !TextUtils.isEmpty(realNameInfo.getIdentityCardName()) && !TextUtils.isEmpty(realNameInfo.getIdentityCardNum()) ){
            phoneLl.setVisibility(View.VISIBLE);
            nameEt.setVisibility(View.GONE);
            nameTv.setVisibility(View.VISIBLE);
            userIdEt.setVisibility(View.GONE);
            userIdTv.setVisibility(View.VISIBLE);

            // The name gets the short mask, while the phone number and ID number keep their first
            // character and last two.
            nameTv.setText(getExtContent(realNameInfo.getIdentityCardName(),1));
            phoneTv.setText(getExtContent(realNameInfo.getNumber(),0));
            userIdTv.setText(getExtContent(realNameInfo.getIdentityCardNum(),0));

        }else {
            phoneLl.setVisibility(View.GONE);
            nameEt.setVisibility(View.VISIBLE);
            nameTv.setVisibility(View.GONE);
            userIdEt.setVisibility(View.VISIBLE);
            userIdTv.setVisibility(View.GONE);
        }


    }

    @Override
    public void loadData() {

    }

    /**
     * One handler serves every listed view, told apart by ID.
     */
    @OnClick({R.id.back_img, R.id.commit_btn, R.id.upload_front_fl, R.id.upload_back_fl,R.id.tip_tv,R.id.content_ll,R.id.agreement_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.commit_btn:
                saveAuthInfo();
                break;
            case R.id.content_ll:
                SoftInputUtil.hide(this, nameEt);
                break;
            case R.id.tip_tv:
                startActivity(new Intent(this, UploadIDCardExampleActivity.class));
                break;
            case R.id.upload_front_fl:
                // isFront must be set before the gallery opens, because the upload observer reads
                // it when the result arrives.
                isFront = true;
                openGallery();
                break;
            case R.id.agreement_tv:
                startActivity(WebViewActivity.newIntent(this, UrlConfig.getClearingAgreement()));
                break;
            case R.id.upload_back_fl:
                isFront = false;
                openGallery();
                break;
            default:
                break;
        }
    }

    private void openGallery() {
        // The gallery opens only after the storage permissions are granted; a refusal does
        // nothing.
        PermissionExtKt.requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, granted -> {
            if (granted) {
                mPhotoSelector.openGallery(false);
            }
            // The callback is a Kotlin function returning Unit, so the Java lambda has to return
            // null.
            return null;
        });
    }

    private void uploadPhoto(LocalMedia localMedia) {
        // The dialog stays up until the upload observer in initVariables calls cancelDialog.
        showDialogWith(R.string.uploading);
        mFileUploadViewModel.upload(this, mPhotoSelector.getFile(localMedia), "idcard");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so the selector only sees RESULT_OK results.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        mPhotoSelector.onActivityResult(requestCode, resultCode, data);
    }

    private void judgeEnable() {
        // Both image URLs are required. In manual mode (edit texts visible), the trimmed name and
        // ID number must also be non-empty; in stored mode, the two images alone enable
        // submission.
        if (!TextUtils.isEmpty(urlBack) && !TextUtils.isEmpty(urlFront)) {
            if(nameEt.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(nameEt.getText().toString().trim()) || TextUtils.isEmpty(userIdEt.getText().toString().trim())) {
                    commitBtn.setEnabled(false);
                } else {
                    commitBtn.setEnabled(true);
                }
            }else {
                commitBtn.setEnabled(true);
            }
        } else {
            commitBtn.setEnabled(false);
        }
    }

    private void saveAuthInfo() {
        // The dialog is closed on every path of the verification and save callbacks below.
        showDialogWith(R.string.operation_ing);
        AuthSaveWithdrawParam param = new AuthSaveWithdrawParam();
        param.setBackUrl(urlBack);
        param.setFrontUrl(urlFront);
        // Uses the same test as initViews, so the values sent match what the screen shows.
        if(realNameInfo != null  && !TextUtils.isEmpty(realNameInfo.getIdentityCardName()) && !TextUtils.isEmpty(realNameInfo.getIdentityCardNum()) ){
            param.setCardName(realNameInfo.getIdentityCardName());
            param.setCardNum(realNameInfo.getIdentityCardNum());

        }else {
            param.setCardName(nameEt.getText().toString().trim());
            param.setCardNum(userIdEt.getText().toString().trim());
        }

        // Face verification runs first. The identity save is sent only if it succeeds, and it
        // carries the verification nonce plus the agreement number as the order ID.
        FaceSDKKt.startFaceVerify(this, true, param.getCardNum(), param.getCardName(), "", (success, message, code, bean) -> {
            if (success) {
                param.setNonce(bean.getOpenApiNonce());
                param.setOrderId(bean.getAgreementNo());
                withdrawModel.saveIdentityInfo(param).observe(this, baseResponse -> {
                    cancelDialog();
                    if (baseResponse.succeed()) {
                        showCommitSuccessDialog("我们会在1-3个工作日内完成审核，并私信告知你审核结果，请注意查收");
                    } else {
                        // Server errors are toasted only when canToast allows that code.
                        if (RequestExtKt.canToast(baseResponse.getCode()))
                            FloatingApplication.getInstance().showToast(baseResponse.getMsg());
                    }
                });
            } else {
                cancelDialog();
                // A missing code counts as showable, so the message is toasted in that case.
                if (code == null || RequestExtKt.canToast(code))
                    FloatingApplication.getInstance().showToast(message);
            }
            return null;
        });
    }

    private void showCommitSuccessDialog(String tip) {
        CommDialog commDialog = new CommDialog(this);
        // Back and outside taps are disabled, so the dialog closes through its button, which also
        // finishes this screen.
        commDialog.setCancelable(false);
        commDialog.setCanceledOnTouchOutside(false);
        commDialog.showOneButtonDialog(tip, getString(R.string.know), getString(R.string.remind), view -> {
            commDialog.dismiss();
            finish();
        });
    }

    /**
     * This is a field initializer, so the watcher exists before initViews attaches it to both edit
     * texts.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the final text matters, so the other two callbacks are empty.
            judgeEnable();
        }
    };
}
