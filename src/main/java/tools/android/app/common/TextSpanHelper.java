package tools.android.app.common;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Builds a text from pieces, each of which may get its own colour: of(first) starts it,
 * append(next) adds a piece, setColor colours the piece added last, into shows the result.
 */
public class TextSpanHelper {

    public static Builder of(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder text = new SpannableStringBuilder();
        private int start;

        Builder(CharSequence first) {
            append(first);
        }

        public Builder append(CharSequence piece) {
            start = text.length();
            text.append(piece == null ? "" : piece);
            return this;
        }

        public Builder setColor(int color) {
            text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public void into(TextView view) {
            view.setText(text);
        }
    }
}
