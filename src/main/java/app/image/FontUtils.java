package app.image;

import android.content.Context;
import android.graphics.Typeface;

import androidx.appcompat.widget.AppCompatTextView;

public class FontUtils {
    /**
     * Set the font for a AppCompatTextView from the assets folder
     *
     * @param context      current context
     * @param textView     text view to change the font for
     * @param assetsFolder path to the file in the assets folder
     */
    public static void setFontFromAsset(Context context, AppCompatTextView textView, String assetsFolder) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), assetsFolder);
        textView.setTypeface(tf);
    }
}
