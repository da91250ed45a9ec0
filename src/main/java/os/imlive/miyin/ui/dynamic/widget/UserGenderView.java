/*
 * Shows a gender icon and an age label on a background tinted by gender. The constructor sets
 * defaults, inflates the layout, then applies gender and age from XML attributes through the same
 * public setters that callers use. The icon and label views are looked up lazily on first use. Any
 * gender other than male's exact name gets the female icon and background, and age is shown as
 * text without any parsing.
 */
package os.imlive.miyin.ui.dynamic.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Gender;

@SuppressLint("CustomViewStyleable")
public final class UserGenderView extends ConstraintLayout {
    /**
     * Resolved on first access, which the constructor's setter calls reach only after inflation.
     */
    public final Lazy ivGender$delegate = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public final ImageView invoke() {
            return UserGenderView.this.findViewById(R.id.ivGender);
        }
    });
    public final Lazy tvGenderAge$delegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            return UserGenderView.this.findViewById(R.id.tvGenderAge);
        }
    });
    public String age;
    public String gender;

    public UserGenderView(Context context) {
        this(context, null);
    }

    public UserGenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserGenderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // These defaults are overwritten below, because both setters run with fallbacks to the
        // same values.
        this.age = "0";
        this.gender = Gender.male.name();
        inflate(context, R.layout.view_user_gender, this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UserGender);
        // Index 1 holds gender and index 0 holds age; a missing attribute reads as null and falls
        // back to male and "0".
        String string = array.getString(1);
        setGender(string == null ? Gender.male.name() : string);
        String string2 = array.getString(0);
        setAge(string2 == null ? "0" : string2);
        array.recycle();
    }

    public final TextView getTvGenderAge() {
        return (TextView) this.tvGenderAge$delegate.getValue();
    }

    public final ImageView getIvGender() {
        return (ImageView) this.ivGender$delegate.getValue();
    }

    public final String getGender() {
        return this.gender;
    }

    /**
     * Null becomes Gender.male's name; the Intrinsics.areEqual result picks between the male and female icon and
     * background.
     */
    public final void setGender(String value) {
        this.gender = value == null ? Gender.male.name() : value;
        // The comparison is exact and case-sensitive: "Male", like any string other than male's
        // name, gives the female icon and background.
        boolean male = Intrinsics.areEqual(Gender.male.name(), this.gender);
        ImageView iv = getIvGender();
        if (iv != null) {
            iv.setImageResource(male ? R.mipmap.icon_dynamic_male : R.mipmap.icon_dynamic_female);
        }
        // The background goes on this view itself and is replaced on every call.
        setBackground(AppCompatResources.getDrawable(getContext(), male ? R.drawable.bg_dynamic_male : R.drawable.bg_dynamic_female));
    }

    public final String getAge() {
        return this.age;
    }

    public final void setAge(String value) {
        // Unlike setGender, a null value is rejected here by the Kotlin null check, which throws.
        Intrinsics.checkNotNullParameter(value, "value");
        this.age = value;
        TextView tvGenderAge = getTvGenderAge();
        // A layout without the tvGenderAge id leaves only the field updated.
        if (tvGenderAge != null) {
            tvGenderAge.setText(value);
        }
    }
}
