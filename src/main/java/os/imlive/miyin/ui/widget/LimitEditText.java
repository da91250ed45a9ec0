/*
 * Text input with a live character counter. It inflates its layout, reads its styled attributes,
 * styles the edit box and the prompt texts, and caps input at a maximum length shown beside the
 * counter. Child views are found lazily through the function objects held in the delegate fields,
 * first inside initView after inflation. A text watcher updates the counter on every change and
 * passes the text to the optional textChange callback.
 */
package os.imlive.miyin.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.IntRef;

import os.imlive.miyin.R;

@SuppressLint("AppCompatCustomView")
public final class LimitEditText extends RelativeLayout {
    /**
     * Each delegate resolves its child by id on first getValue and reuses that view afterwards. A
     * read before the layout is inflated would cache a null.
     */
    public final Lazy edContext$delegate = LazyKt.lazy(new EdContextFunction(this));
    public final Lazy llCount$delegate = LazyKt.lazy(new LlCountFunction(this));
    public final Lazy tvCount$delegate = LazyKt.lazy(new TvCountFunction(this));
    public final Lazy tvSlip$delegate = LazyKt.lazy(new TvSlipFunction(this));
    public final Lazy tvAll$delegate = LazyKt.lazy(new TvAllFunction(this));
    public Context mContext;
    /**
     * Called with the full current text on each change. Null means no listener.
     */
    public Function1<? super String, Unit> textChange;

    public LimitEditText(Context context) {
        this(context, null);
    }

    public LimitEditText(Context context, AttributeSet attributeSet) {
        // Passes the editTextStyle theme attribute as the default style.
        this(context, attributeSet, R.attr.editTextStyle);
    }

    public LimitEditText(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.mContext = context;
        this.initView(attributeSet);
    }

    private final void initView(AttributeSet attrs) {
        LayoutInflater.from(this.mContext).inflate(R.layout.view_limit_edit_text, this);
        TypedArray typedArray = this.mContext.obtainStyledAttributes(attrs, R.styleable.LimitEditText);
        // Attribute indexes as read here: 0 edit color, 1 edit size, 2 text, 3 max length, 4
        // prompt color, 5 prompt size, 6 hint, 7 counter visibility. Defaults are 15sp converted
        // to px, color_333333, a length of 100 and a shown counter.
        float editTextSize = typedArray.getDimension(1, this.sp2px(15.0F));
        float promptTextSize = typedArray.getDimension(5, this.sp2px(15.0F));
        int editTextColor = typedArray.getColor(0, ContextCompat.getColor(this.mContext, R.color.color_333333));
        int promptTextColor = typedArray.getColor(4, ContextCompat.getColor(this.mContext, R.color.color_333333));
        String hint = typedArray.getString(6);
        String text = typedArray.getString(2);
        int maxLength = typedArray.getInteger(3, 100);
        boolean isShowLetterNum = typedArray.getBoolean(7, true);
        typedArray.recycle();
        // Holds the last counted length. It is written and read only inside the watcher.
        final IntRef textCount = new IntRef();

        // getDimension yields pixels while setTextSize(float) takes sp, so sizes are converted
        // back. At scaledDensity 3 the 15sp default becomes 45.5 px and returns to exactly 15.
        this.getEdContext().setTextSize(this.px2sp(editTextSize));
        this.getEdContext().setTextColor(editTextColor);
        this.getEdContext().setHint(hint);
        this.getTvCount().setTextSize(this.px2sp(promptTextSize));
        this.getTvSlip().setTextSize(this.px2sp(promptTextSize));
        this.getTvAll().setTextSize(this.px2sp(promptTextSize));
        this.getTvCount().setTextColor(promptTextColor);
        this.getTvSlip().setTextColor(promptTextColor);
        this.getTvAll().setTextColor(promptTextColor);
        this.getTvAll().setText(String.valueOf(maxLength));
        this.getLlCount().setVisibility(isShowLetterNum ? VISIBLE : GONE);

        this.getEdContext().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts UTF-16 chars one each, not the weighted count of getTextLength.
                textCount.element = s.length();
                getTvCount().setText(String.valueOf(textCount.element));
                Function1<String, Unit> textChange = LimitEditText.this.getTextChange();
                if (textChange != null) {
                    textChange.invoke(s.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Caps the content at maxLength chars, the same limit that tvAll displays.
        this.getEdContext().setFilters(new InputFilter[]{(new InputFilter.LengthFilter(maxLength))});
        // Set after the watcher and the length filter exist, so this text updates the counter
        // and is cut to maxLength.
        this.getEdContext().setText(text);
    }

    private final float px2sp(float pxValue) {
        // Inverse of sp2px. The 0.5 offsets cancel on a round trip, for example 30.5 px at
        // scaledDensity 2 gives 15.
        return (pxValue - 0.5F) / this.mContext.getResources().getDisplayMetrics().scaledDensity;
    }

    private final float sp2px(float spValue) {
        // Example: 15sp at scaledDensity 2 gives 30.5 px.
        return spValue * this.mContext.getResources().getDisplayMetrics().scaledDensity + 0.5F;
    }

    public final EditText getEdContext() {
        Object value = this.edContext$delegate.getValue();
        return (EditText) value;
    }

    public final LinearLayout getLlCount() {
        Object value = this.llCount$delegate.getValue();
        return (LinearLayout) value;
    }

    public final TextView getTvCount() {
        Object value = this.tvCount$delegate.getValue();
        return (TextView) value;
    }

    public final TextView getTvSlip() {
        Object value = this.tvSlip$delegate.getValue();
        return (TextView) value;
    }

    public final TextView getTvAll() {
        Object value = this.tvAll$delegate.getValue();
        return (TextView) value;
    }
    public final int getTextLength(String text) {
        // Weights each char above 255 as two and each other char as one, so "ab" plus one CJK char
        // counts 4. An empty string gives 0.
        int length = 0;
        int index = 0;
        for(int textLength = text.length(); index < textLength; ++index) {
            if (text.charAt(index) > 255) {
                length += 2;
            } else {
                ++length;
            }
        }

        return length;
    }

    public final String getText() {
        // Returns the current content of the edit box as a plain String.
        return this.getEdContext().getText().toString();
    }

    public final Function1<String, Unit> getTextChange() {
        return (Function1<String, Unit>) this.textChange;
    }

    /**
     * 监听 EditText 中的内容改变 直接返回输入 EditText 中的文本内容
     */
    public final void setTextChange(Function1<? super String, Unit> textChange) {
        this.textChange = textChange;
    }
}
