package os.imlive.miyin.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import os.imlive.miyin.R;

/**
 * The chat faces: each face is sent as its text (R.array.face_texts) and shown as its icon (sIconIds, same order,
 * the last cell being the panel's delete key).
 */
public class FaceUtil {

    public static int[] sIconIds = {R.drawable.face_1, R.drawable.face_2, R.drawable.face_3, R.drawable.face_4,
            R.drawable.face_5, R.drawable.face_6, R.drawable.face_7, R.drawable.face_8, R.drawable.face_delete};

    private final Context context;
    private final String[] faceTexts;

    public FaceUtil(Context context) {
        this.context = context;
        this.faceTexts = context.getResources().getStringArray(R.array.face_texts);
    }

    /** The text of the face at index (cell + page * 27) of the face panel. */
    public String getFaceText(int index, int type) {
        return index >= 0 && index < faceTexts.length ? faceTexts[index] : "";
    }

    /** The text with every face text in it shown as its icon, sized to the text. */
    public CharSequence addSmileySpans(CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        String string = builder.toString();
        int size = (int) (context.getResources().getDisplayMetrics().scaledDensity * 18);
        for (int i = 0; i < faceTexts.length; i++) {
            for (int start = string.indexOf(faceTexts[i]); start >= 0;
                 start = string.indexOf(faceTexts[i], start + faceTexts[i].length())) {
                Drawable drawable = context.getResources().getDrawable(sIconIds[i]);
                drawable.setBounds(0, 0, size, size);
                builder.setSpan(new ImageSpan(drawable), start, start + faceTexts[i].length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
