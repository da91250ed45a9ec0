package os.imlive.miyin.ui.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The room-fight score bar: red (left camp) and blue (right camp) share the width by score. With
 * no score on either side each gets half.
 */
public class RoomFightProgressBar extends View {

    private final Paint leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private long leftNum;
    private long rightNum;

    public RoomFightProgressBar(Context context) {
        this(context, null);
    }

    public RoomFightProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftPaint.setColor(Color.parseColor("#FF4D5B"));
        rightPaint.setColor(Color.parseColor("#3D8BFF"));
    }

    public void setLeftNum(long leftNum) {
        this.leftNum = leftNum;
        invalidate();
    }

    public void setRightNum(long rightNum) {
        this.rightNum = rightNum;
        invalidate();
    }

    /** The left camp's share of the width, 0..1. */
    public float getLeftWidthRatio() {
        long total = Math.max(0, leftNum) + Math.max(0, rightNum);
        if (total == 0) {
            return 0.5f;
        }
        return Math.max(0, leftNum) / (float) total;
    }

    /** Where its layout gives no height (wrap_content), the bar is 16dp high, not the whole space offered. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (16 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float split = getWidth() * getLeftWidthRatio();
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, rightPaint);
        if (split > 0) {
            rect.set(0, 0, split, getHeight());
            canvas.drawRoundRect(rect, radius, radius, leftPaint);
            if (split > radius && split < getWidth()) {
                canvas.drawRect(split - radius, 0, split, getHeight(), leftPaint);
            }
        }
    }
}
