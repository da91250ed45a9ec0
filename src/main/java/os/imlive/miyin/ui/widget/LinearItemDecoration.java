/*
 * RecyclerView decoration that draws a divider after each item of a linear list: below items in a
 * vertical list, to their right in a horizontal one. getItemOffsets reserves mDividerHeight pixels
 * per item. onDraw paints into exactly that gap with either a Drawable or a filled Paint, chosen
 * by the constructor used. The showLast flag is read on every offset and draw pass, and when false
 * it drops both the gap and the divider for the final item.
 */
package os.imlive.miyin.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用分割线
 */

public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute that holds the platform default divider drawable.
     */
    public static final int[] ATTRS = new int[] {android.R.attr.listDivider};

    /**
     * Thickness in pixels, used both for the reserved gap and for the drawn divider.
     */
    public int mDividerHeight = 2;//分割线高度，默认为2px

    /**
     * Inset in pixels from both ends of each divider along its length. Only the five-argument
     * constructor sets it; otherwise it stays 0.
     */
    public int padding;

    public int mOrientation;//列表的方向：LinearLayoutManager.VERTICAL或LinearLayoutManager.HORIZONTAL

    public Drawable mDivider;//绘制与插值区域的资源
    public Paint mPaint;//绘制与插值区域的画笔（与Divider必须二选一）

    public boolean showLast = true;//是否显示最后的分割线

    /**
     * 默认分割线：高度为2px
     *
     * @param context
     * @param orientation 列表方向
     */
    public LinearItemDecoration(Context context, int orientation) {
        // Only VERTICAL and HORIZONTAL are accepted. Any other value throws
        // IllegalArgumentException.
        if (orientation != LinearLayoutManager.VERTICAL
                && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;

        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // The theme divider is drawn at the 2px default thickness, not at its own height.
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * 自定义分割线
     *
     * @param context
     * @param orientation 列表方向
     * @param dividerResId  分割线的资源文件
     */
    public LinearItemDecoration(Context context, int orientation, int dividerResId) {
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, dividerResId);
        // Thickness comes from the drawable's intrinsic height instead of the 2px default.
        mDividerHeight = mDivider.getIntrinsicHeight();//Drawable自带高度
    }

    /**
     * 自定义分割线高度和颜色
     *
     * @param context
     * @param orientation 列表方向
     * @param dividerHeight 分割线高度
     * @param dividerColor  分割线颜色
     */
    public LinearItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        // Drops the theme drawable so only the paint draws.
        mDivider = null;
        mDividerHeight = dividerHeight;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }


    public LinearItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor,int padding) {
        this(context, orientation);
        mDivider = null;
        mDividerHeight = dividerHeight;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Example: with 5 items, the child at position 4 is the last.
        boolean isLast = isLast(parent.getChildLayoutPosition(view), state.getItemCount());

        // Leaves outRect as the superclass set it, so the last item reserves no gap.
        if (!showLast && isLast) {//不显示尾部
            return;
        }

        if (mOrientation == LinearLayoutManager.VERTICAL) {//列表垂直显示，为每个Item的底部设置对应高度的分割线
            outRect.set(0, 0, 0, mDividerHeight);
        } else {//列表水平显示，为每个Item的右侧设置对应高度的分割线
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mOrientation == LinearLayoutManager.VERTICAL) {//列表垂直显示
            drawVertical(c, parent);//为item的底部绘制分割线
        } else {
            drawHorizontal(c, parent);//列表水平显示，为item的右侧绘制分割线
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {//垂直绘制
        // Spans the list's content width minus padding on each side. With width 1080, no list
        // padding and padding 30, dividers run from 30 to 1050.
        final int left = parent.getPaddingLeft() + padding;
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight() - padding;
        int top;//绘制的top
        int bottom;//绘制的bottom
        final int childCount = parent.getChildCount();
        // Walks only the children currently attached, so items off screen draw nothing.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The last-item test uses the layout manager's count here, while getItemOffsets uses
            // the state's count.
            if (!showLast && isLast(parent.getChildLayoutPosition(child), parent.getLayoutManager().getItemCount())) {
                continue;
            }
            // Starts just below the child's bottom margin, inside the gap reserved by
            // getItemOffsets.
            top = child.getBottom() + params.bottomMargin;
            bottom = top + mDividerHeight;

            // Both branches are checked, but every constructor leaves at most one of mDivider and
            // mPaint non-null.
            if (mDivider != null) {//绘制Drawable资源
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }

            if (mPaint != null) {//绘制小横条
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {//水平绘制
        final int top = parent.getPaddingTop() + padding;
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom() - padding;
        int left;//绘制的left
        int right;//绘制的right
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (!showLast && isLast(parent.getChildLayoutPosition(child), parent.getLayoutManager().getItemCount())) {
                continue;
            }
            // Mirrors drawVertical: the divider starts at the child's right margin edge and
            // extends mDividerHeight pixels to the right.
            left = child.getRight() + params.rightMargin;
            right = left + mDividerHeight;

            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }

            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * 是否为最后一个
     *
     * @param pos        当前Item的位置
     * @param itemCount 总Item数
     * @return
     */
    private boolean isLast(int pos, int itemCount) {
        // Positions are zero-based, so the last item sits at itemCount - 1.
        return (pos == (itemCount - 1));
    }

    /**
     * 设置是否显示最后一条分割线
     *
     * @param showLast 是否显示
     * @return
     */
    public LinearItemDecoration setShowLast(boolean showLast) {
        // Returns this so the call can be chained after a constructor. The flag applies from the
        // next layout and draw pass.
        this.showLast = showLast;
        return this;
    }
}
