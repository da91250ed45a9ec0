/*
 * Compound empty-state view. It inflates the emptyview layout into itself and binds its tips text,
 * refresh text and container through ButterKnife. Its setters forward to those three views.
 * Callers set the tips text, icon, colors and refresh click listener after construction. Every
 * setter needs the bound fields, which the constructor fills.
 */
package os.imlive.miyin.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.miyin.R;

/**
 * 空页面提示界面
 */

public class EmptyView extends LinearLayoutCompat {

    @BindView(R.id.empty_tv_tips)
    public AppCompatTextView mTipsTv;
    @BindView(R.id.empty_tv_refresh)
    public AppCompatTextView mRefreshTv;
    @BindView(R.id.empty_ll)
    public LinearLayoutCompat emptyLl;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the inflated children to this view and returns this view,
        // which the binding then searches by id.
        View view = LayoutInflater.from(context).inflate(R.layout.emptyview, this);
        ButterKnife.bind(this, view);
    }

    public void reSetBg(){
        emptyLl.setBackgroundResource(R.drawable.bg_bottom_dialog_10);
    }

    public void setBgColor(int color){
        emptyLl.setBackgroundColor(color);
    }

    public void setIcon(int res) {
        Drawable drawable = getResources().getDrawable(res);
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Top slot, so the icon sits above the tips text, sized to the bounds set just before.
        mTipsTv.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 是否显示下方刷新按钮
     *
     * @param visible
     */
    public void setRefreshVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button gives up its space in the layout.
        mRefreshTv.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置提示内容
     *
     * @param tips
     */
    public void setTips(CharSequence tips) {
        mTipsTv.setText(tips);
    }

    public void setTipsVisible(boolean visible) {
        mTipsTv.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置刷新按钮文字
     *
     * @param refreshTips
     */
    public void setRefreshTips(CharSequence refreshTips) {
        mRefreshTv.setText(refreshTips);
    }

    public void setOnRefreshListener(OnClickListener onRefreshListener) {
        mRefreshTv.setOnClickListener(onRefreshListener);
    }

    public void setTips(@StringRes int resId) {
        mTipsTv.setText(resId);
    }

    public void setRefreshTips(@StringRes int resId) {
        mRefreshTv.setText(resId);
    }

    public void setTipsColor(int resId) {
        // The int goes straight to setTextColor, so it is taken as a color value, not resolved as
        // a resource.
        mTipsTv.setTextColor(resId);
    }

    public void setTopMartin(int resId){
        // The value is stored as a top margin in pixels. Setting the params again makes the view
        // lay out with the new margin.
        LinearLayout.LayoutParams tvTipsParams = (LayoutParams) mTipsTv.getLayoutParams();
        tvTipsParams.topMargin = resId;
        mTipsTv.setLayoutParams(tvTipsParams);
    }

}
