/*
 * Builds and shows a confirm-style dialog from one layout that is inflated once per instance and
 * then reconfigured by whichever show method is called. Each show path resets button labels and
 * visibility, puts the heading and body into dialog_text and content_text, wires the click
 * listeners, and ends in judgeShow, which attaches the layout to the window and calls show(). The
 * Builder gathers options and decides between skipping the dialog, a two-button dialog and a
 * one-button dialog. The longest showDialogComm overload also reads and writes a per-id "not show
 * again" flag through AppConfigSharedPreferences, and the Builder consults that same flag before
 * showing anything.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import os.imlive.miyin.R;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;

/**
 * The views are public fields, so callers can restyle them after a show call. Nothing appears
 * until a show method runs, because only judgeShow sets the content view and calls show().
 */
public class CommDialog extends Dialog {

    /**
     * When a heading is given, dialog_text shows it and content_text shows the body. Without a
     * heading, content_text is hidden and the body goes into dialog_text.
     */
    public TextView cancel_tv, sure_tv, dialog_text, content_text, content_link_text;
    public ViewGroup mViewGroup;
    public CheckBox mCheckBoxNotShow;
    public AppCompatImageView close_img;
    public LinearLayout ll_not_show;

    public View empty_view;

    /**
     * Kept so the int overloads can turn string resource ids into text before delegating to the
     * String overloads.
     */
    public Resources resources;

    /**
     * The layout is inflated with no parent, so its size comes from judgeShow's window layout and
     * not from the XML root. The back key and touches outside the dialog both cancel it.
     */
    public CommDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        resources = context.getResources();
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_comm, null);
        cancel_tv = mViewGroup.findViewById(R.id.cancel_tv);
        sure_tv = mViewGroup.findViewById(R.id.sure_tv);
        dialog_text = mViewGroup.findViewById(R.id.dialog_text);
        content_text = mViewGroup.findViewById(R.id.content_text);
        content_link_text = mViewGroup.findViewById(R.id.content_link_text);
        empty_view = mViewGroup.findViewById(R.id.empty_view);
        close_img = mViewGroup.findViewById(R.id.close_img);
        ll_not_show = mViewGroup.findViewById(R.id.ll_not_show);
        mCheckBoxNotShow = mViewGroup.findViewById(R.id.ck_not_show);
        // dismissClickListener is a field initializer, so it has already been assigned when the
        // constructor body reaches this line.
        close_img.setOnClickListener(dismissClickListener);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }


    /**
     * Same setup as the one-argument constructor, plus an optional background drawable for the
     * confirm button.
     */
    public CommDialog(@NonNull Context context, @DrawableRes int res) {
        super(context, R.style.MyDialogStyle);
        resources = context.getResources();
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_comm, null);
        cancel_tv = mViewGroup.findViewById(R.id.cancel_tv);
        sure_tv = mViewGroup.findViewById(R.id.sure_tv);
        dialog_text = mViewGroup.findViewById(R.id.dialog_text);
        content_text = mViewGroup.findViewById(R.id.content_text);
        content_link_text = mViewGroup.findViewById(R.id.content_link_text);
        empty_view = mViewGroup.findViewById(R.id.empty_view);
        close_img = mViewGroup.findViewById(R.id.close_img);
        ll_not_show = mViewGroup.findViewById(R.id.ll_not_show);
        mCheckBoxNotShow = mViewGroup.findViewById(R.id.ck_not_show);
        close_img.setOnClickListener(dismissClickListener);
        // 0 is never a valid resource id, so passing 0 keeps the layout's own background.
        if (res != 0) {
            sure_tv.setBackgroundResource(res);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }


    /**
     * Must run after the views are filled. A null window means nothing is shown and no error is
     * raised. Zero decor padding lets the full-width layout reach the screen edges.
     */
    private void judgeShow() {
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            // setLayout runs before getAttributes, so lp already carries the full width and
            // wrap-content height, and setAttributes keeps them while adding the fade animation.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.animation_fade;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(lp);
            show();
        }
    }


    /**
     * Only the body and button text are resolved from resources. The title stays as passed, so a
     * null title still selects the layout without a heading.
     */
    public void showOneButtonDialog(int contentId, int conform, String title, android.view.View.OnClickListener dismissClickListener) {
        showOneButtonDialog(resources.getString(contentId), resources.getString(conform), title, dismissClickListener);
    }

    /**
     * Here the title is a resource id and always resolves to a string, so this overload always
     * uses the layout with a heading.
     */
    public void showOneButtonDialog(String content, int conform, int title, android.view.View.OnClickListener dismissClickListener) {
        showOneButtonDialog(content, resources.getString(conform), resources.getString(title), dismissClickListener);
    }

    /**
     * Single-button form: the cancel view is hidden and both labels are first reset to their
     * defaults, so a reused dialog does not keep old text. Only a null title selects the untitled
     * layout. An empty-string title takes the titled branch and shows an empty heading. The body
     * is set as plain text, not HTML.
     */
    public void showOneButtonDialog(String content, String conform, String title, android.view.View.OnClickListener dismissClickListener) {
        cancel_tv.setVisibility(View.GONE);
        cancel_tv.setText(R.string.cancel);
        sure_tv.setVisibility(View.VISIBLE);
        sure_tv.setText(R.string.sure);
        // An empty conform keeps the default sure text.
        if (!TextUtils.isEmpty(conform)) {
            sure_tv.setText(conform);
        }
        empty_view.setVisibility(View.VISIBLE);
        setCancelable(true);
        if (title == null) {
            content_text.setVisibility(View.GONE);
            dialog_text.setText(content == null ? "" : content);
        } else {
            content_text.setVisibility(View.VISIBLE);
            content_text.setText(content == null ? "" : content);
            dialog_text.setText(title);
        }
        // A supplied listener replaces the dismiss behaviour, so the dialog stays open after the
        // tap unless that listener closes it.
        if (dismissClickListener != null) {
            sure_tv.setOnClickListener(dismissClickListener);
        } else {
            sure_tv.setOnClickListener(this.dismissClickListener);
        }
        judgeShow();
    }

    /**
     * All six ids are resolved. As the String overload uses them, the fifth argument becomes the
     * confirm button label and the sixth the heading.
     */
    public void showDialogComm(android.view.View.OnClickListener sure, int contentId, android.view.View.OnClickListener cancel, int cancelId, int title, int titleId) {
        showDialogComm(sure, resources.getString(contentId), cancel, resources.getString(cancelId), resources.getString(title), resources.getString(titleId));
    }

    /**
     * Same as the all-int form, but the heading is passed as text. A null or empty heading gives
     * the layout without a heading.
     */
    public void showDialogComm(android.view.View.OnClickListener sure, int contentId, android.view.View.OnClickListener cancel, int cancelId, int title, String titleId) {
        showDialogComm(sure, resources.getString(contentId), cancel, resources.getString(cancelId), resources.getString(title), titleId);
    }

    /**
     * The close icon is made visible only after delegating, because showDialogComm hides it.
     */
    public void showDialogCommClose(android.view.View.OnClickListener sure, int contentId, android.view.View.OnClickListener cancel, int cancelId, int title, int titleId) {
        showDialogComm(sure, resources.getString(contentId), cancel, resources.getString(cancelId), resources.getString(title), resources.getString(titleId));
        close_img.setVisibility(View.VISIBLE);
    }

    /**
     * Two-button form that parses the body with Html.fromHtml, so markup in content is rendered.
     * The sure listener is set as given. With a null listener the confirm button does nothing and
     * the dialog stays open. A null cancel listener falls back to dismiss.
     */
    public void showDialogComm(android.view.View.OnClickListener sure, String content, android.view.View.OnClickListener cancel, String cancelText, String title, String titleId) {
        cancel_tv.setVisibility(View.VISIBLE);
        sure_tv.setVisibility(View.VISIBLE);
        cancel_tv.setText(R.string.cancel);
        sure_tv.setText(R.string.sure);
        close_img.setVisibility(View.GONE);
        if (TextUtils.isEmpty(titleId)) {
            empty_view.setVisibility(View.VISIBLE);
            content_text.setVisibility(View.GONE);
            dialog_text.setText(Html.fromHtml(content == null ? "" : content));
        } else {
            content_text.setVisibility(View.VISIBLE);
            content_text.setText(Html.fromHtml(content == null ? "" : content));
            empty_view.setVisibility(View.VISIBLE);
            dialog_text.setText(titleId);
        }
        sure_tv.setOnClickListener(sure);
        if (cancel != null) {
            cancel_tv.setOnClickListener(cancel);
        } else {
            cancel_tv.setOnClickListener(dismissClickListener);
        }
        // Only null keeps the default cancel label. An empty string sets an empty label, and the
        // button stays visible because visibility was already set above.
        if (cancelText != null) {
            cancel_tv.setText(cancelText);
        }
        if (title != null) {
            sure_tv.setText(title);
        }
        judgeShow();
    }


    /**
     * Same ordering as the int form: close_img is shown after showDialogComm, which hides it.
     */
    public void showDialogCommClose(android.view.View.OnClickListener sure, String content, android.view.View.OnClickListener cancel, String cancelText, String title, String titleId) {
        showDialogComm(sure, content, cancel, cancelText, title, titleId);
        close_img.setVisibility(View.VISIBLE);
    }


    /**
     * Shared by the close icon and by the fallback paths of the cancel and confirm buttons.
     */
    public android.view.View.OnClickListener dismissClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };


    /**
     * Collects options through chained setters. build() creates the dialog and either shows it
     * immediately or returns it unshown when the stored flag suppresses it.
     */
    public static class Builder {
        @SuppressLint("StaticFieldLeak")
        public Context context;
        public String title;                                     // 标题文本
        public String content;                                   // 内容文本
        public String confirmBtnText;                            // 确定按钮文本
        public String cancelBtnText;                             // 取消按钮文本
        public String notShowId;                                // 不再提示唯一id,如果为空,则不显示不再提示框.
        public boolean notShowDefaultChecked = false;            // 不在提示id存在，并且没有值时，不再提示默认选中状态

        public String titleLink;                                   // 标题文本(带链接文字)

        public View.OnClickListener confirmClickListener;             // 确定按钮点击事件
        public View.OnClickListener cancelClickListener;              // 取消按钮点击事件
        public View.OnClickListener titleClickListener;               // 标题内链接点击事件

        public boolean showMultiButton = true;                // 是否显示多个btn（默认显示）
        /**
         * Stays 0 unless setGravity is called. It is applied to content_text as it stands.
         */
        public int gravity;                                      // 内容文本的gravity

        public Builder(Context context) {
            this.context = context;
        }

        // 设置标题文字
        public Builder setTitle(String text) {
            this.title = text;
            return this;
        }

        // 设置内容文字
        public Builder setContent(String text) {
            this.content = text;
            return this;
        }

        // 设置标题点击文字
        public Builder setTitleLink(String link) {
            this.titleLink = link;
            return this;
        }

        // 设置确定按钮文字
        public Builder setConfirmBtnText(String text) {
            this.confirmBtnText = text;
            return this;
        }

        // 设置取消按钮文字
        public Builder setCancelBtnText(String text) {
            this.cancelBtnText = text;
            return this;
        }

        // 设置不再提示ID
        public Builder setNotShowId(String notShowId) {
            this.notShowId = notShowId;
            return this;
        }

        /**
         * This takes effect only while no flag is stored for notShowId, meaning the stored value
         * reads as -1.
         */
        public Builder setNotShowDefaultChecked(boolean notShowDefaultChecked) {
            this.notShowDefaultChecked = notShowDefaultChecked;
            return this;
        }

        // 设置确定按钮回调
        public Builder setConfirmClickListener(final View.OnClickListener listener) {
            this.confirmClickListener = listener;
            return this;
        }

        // 设置取消按钮回调
        public Builder setCancelClickListener(final View.OnClickListener listener) {
            this.cancelClickListener = listener;
            return this;
        }

        // 设置标题链接回调
        public Builder setTitleClickListener(final View.OnClickListener listener) {
            this.titleClickListener = listener;
            return this;
        }

        // 设置 showMultiButton
        public Builder setShowMultiButton(boolean show) {
            this.showMultiButton = show;
            return this;
        }

        // 设置内容文本gravity
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Trace: if the flag for notShowId is stored as 1, the confirm listener is called directly
         * with sure_tv as the view, and the returned dialog is never shown. Otherwise the
         * multi-button path always gets a non-empty cancel label, so its cancel button is visible.
         * The single-button path passes an empty cancel label, which hides cancel. In either path
         * a null or empty confirmBtnText hides the confirm button. So setShowMultiButton(false)
         * without setConfirmBtnText shows a dialog with no buttons at all.
         */
        public CommDialog build() {
            CommDialog dialog = new CommDialog(context);
            // -1 is the value returned when nothing is stored for this id, so only an explicit 1
            // skips the dialog.
            if (AppConfigSharedPreferences.getAppInfoInt(context, notShowId, -1) == 1) {
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(dialog.sure_tv);
                }
            } else {
                if (showMultiButton) {
                    dialog.showDialogComm(confirmClickListener,
                            content,
                            gravity,
                            cancelClickListener,
                            TextUtils.isEmpty(cancelBtnText) ? context.getString(R.string.cancel) : cancelBtnText,
                            confirmBtnText,
                            title,
                            titleLink,
                            titleClickListener,
                            notShowId,
                            notShowDefaultChecked);
                } else {
                    dialog.showOneButtonDialog(content, confirmBtnText, title, confirmClickListener, notShowId);
                }
            }
            return dialog;
        }
    }


    /**
     * Routes to the full overload with an empty cancel label (cancel hidden), centred body text,
     * and no title link or link listener.
     */
    public void showOneButtonDialog(String content, String conform, String title, android.view.View.OnClickListener confirmClickListener, String notShowId) {
        showDialogComm(confirmClickListener, content, Gravity.CENTER, null, "", conform, title, "", null, notShowId);
    }


    /**
     * Passes an empty notShowId, so the checkbox row stays hidden.
     */
    public void showDialogComm(android.view.View.OnClickListener confirmClickListener, String content, int gravity, android.view.View.OnClickListener cancelClickListener, String cancelBtnText, String confirmBtnText, String title, String titleLink, android.view.View.OnClickListener titleClickListener) {
        showDialogComm(confirmClickListener, content, gravity, cancelClickListener, cancelBtnText, confirmBtnText, title, titleLink, titleClickListener, "");
    }


    /**
     * Adds the default of leaving the checkbox unchecked the first time an id is seen.
     */
    public void showDialogComm(android.view.View.OnClickListener confirmClickListener, String content, int gravity, android.view.View.OnClickListener cancelClickListener, String cancelBtnText, String confirmBtnText, String title, String titleLink, android.view.View.OnClickListener titleClickListener, String notShowId) {
        showDialogComm(confirmClickListener, content, gravity, cancelClickListener, cancelBtnText, confirmBtnText, title, titleLink, titleClickListener, notShowId, false);
    }

    /**
     * Full form. Button visibility follows the emptiness of each label, and the body is plain text
     * here, unlike the HTML overload above. The confirm and cancel wrappers always dismiss after
     * calling their listener. The stored flag is synced with the checkbox before the dialog is
     * shown.
     */
    public void showDialogComm(android.view.View.OnClickListener confirmClickListener, String content, int gravity, android.view.View.OnClickListener cancelClickListener, String cancelBtnText, String confirmBtnText, String title, String titleLink, android.view.View.OnClickListener titleClickListener, String notShowId, final boolean notShowDefaultChecked) {
        // Both null and "" hide a button. For example, cancelBtnText "" hides cancel, and the
        // setText at 363 then only stores the empty label.
        cancel_tv.setVisibility(TextUtils.isEmpty(cancelBtnText) ? View.GONE : View.VISIBLE);
        sure_tv.setVisibility(TextUtils.isEmpty(confirmBtnText) ? View.GONE : View.VISIBLE);
        cancel_tv.setText(R.string.cancel);
        sure_tv.setText(R.string.sure);
        close_img.setVisibility(View.GONE);
        if (TextUtils.isEmpty(title)) {
            empty_view.setVisibility(View.VISIBLE);
            content_text.setVisibility(View.GONE);
            dialog_text.setText(content == null ? "" : content);
        } else {
            content_text.setVisibility(View.VISIBLE);
            content_text.setText(content == null ? "" : content);
            empty_view.setVisibility(View.VISIBLE);
            dialog_text.setText(title);
        }
        // Applied even when content_text is hidden, so it only shows when a heading moves the body
        // into content_text.
        content_text.setGravity(gravity);

        if (TextUtils.isEmpty(titleLink)) {
            content_link_text.setVisibility(View.GONE);
        } else {
            content_link_text.setVisibility(View.VISIBLE);
            content_link_text.setText(titleLink == null ? "" : titleLink);
        }

        // Unlike the 142 overload, a confirm tap always closes the dialog, and it calls the
        // listener first only when one is given.
        sure_tv.setOnClickListener(v -> {
            if (confirmClickListener != null) {
                confirmClickListener.onClick(v);
            }
            dismiss();
        });
        if (cancelClickListener != null) {
            cancel_tv.setOnClickListener(v -> {
                cancelClickListener.onClick(v);
                dismiss();
            });
        } else {
            cancel_tv.setOnClickListener(dismissClickListener);
        }
        if (cancelBtnText != null) {
            cancel_tv.setText(cancelBtnText);
        }
        if (confirmBtnText != null) {
            sure_tv.setText(confirmBtnText);
        }

        // The "not show again" row appears only when notShowId is non-empty.
        ll_not_show.setVisibility(TextUtils.isEmpty(notShowId) ? View.GONE : View.VISIBLE);

        if (titleClickListener != null) {
            content_link_text.setOnClickListener(v -> {
                titleClickListener.onClick(v);
                dismiss();
            });
        }

        // Stored values: -1 means nothing saved, 1 means suppress, and anything else is treated as
        // 0. For example, a first show with notShowDefaultChecked set checks the box and stores 1
        // at once, so the next build() skips the dialog even if the user never touches the row. A
        // stored 5 shows unchecked and is rewritten as 0.
        int appInfoInt = AppConfigSharedPreferences.getAppInfoInt(getContext(), notShowId, -1);
        if (appInfoInt == -1) {
            if (notShowDefaultChecked && !TextUtils.isEmpty(notShowId)) {
                mCheckBoxNotShow.setChecked(true);
                AppConfigSharedPreferences.setAppInfoInt(getContext(), notShowId, 1);
            } else {
                mCheckBoxNotShow.setChecked(false);
                AppConfigSharedPreferences.setAppInfoInt(getContext(), notShowId, 0);
            }
        } else {
            mCheckBoxNotShow.setChecked(appInfoInt == 1);
            AppConfigSharedPreferences.setAppInfoInt(getContext(), notShowId, appInfoInt == 1 ? 1 : 0);
        }

        //选择框回调事件
        ll_not_show.setOnClickListener(v -> {
            // Each tap on the row writes the new state immediately, not when the dialog closes.
            // Checking the box and then tapping cancel still suppresses later builds.
            mCheckBoxNotShow.setChecked(!mCheckBoxNotShow.isChecked());
            AppConfigSharedPreferences.setAppInfoInt(getContext(), notShowId, mCheckBoxNotShow.isChecked() ? 1 : 0);
        });

        // Runs last, so the dialog appears with every view and listener already set.
        judgeShow();
    }
}
