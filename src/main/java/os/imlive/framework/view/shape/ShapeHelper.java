/*
 * Reads a view's shape attributes, builds GradientDrawables through make and sets them as the
 * view's background. When a disabled or selected fill is given, they are wrapped in a
 * StateListDrawable. Each colour is read with the UNSET default, so a missing attribute can be
 * told apart from a colour the layout sets. apply reads the view's current text colour, so it must
 * run in the constructor after super.
 */
package os.imlive.framework.view.shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import os.imlive.miyin.R;

/**
 * Reads the HShape attributes of a shape widget and draws its background from them: a rectangle
 * or oval with fill (or a two-colour gradient), stroke and corners, with its own fill when the view
 * is selected or disabled. A view that sets none of them keeps the background its layout gave it.
 */
public class ShapeHelper {

    /**
     * Marks an absent colour attribute: 0x00FFFFFF + 1 = 0x01000000.
     */
    private static final int UNSET = 0x00FFFFFF + 1;

    public static void apply(View view, Context context, AttributeSet attrs) {
        // Views built in code pass null attrs and keep their default background and text colour.
        if (attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HShape);
        try {
            int shape = a.getInt(R.styleable.HShape_hv_shape, GradientDrawable.RECTANGLE);
            int solid = a.getColor(R.styleable.HShape_hv_solidColor, UNSET);
            int selected = a.getColor(R.styleable.HShape_hv_selectedSolidColor, UNSET);
            int disabled = a.getColor(R.styleable.HShape_hv_disabledSolidColor, UNSET);
            int stroke = a.getColor(R.styleable.HShape_hv_strokeColor, UNSET);
            int strokeWidth = a.getDimensionPixelSize(R.styleable.HShape_hv_strokeWidth, 0);
            float radius = a.getDimension(R.styleable.HShape_hv_cornerRadius, 0f);
            // Each corner falls back to the shared radius. For example, cornerRadius 8dp with
            // topLeftRadius 0 rounds only three corners.
            float tl = a.getDimension(R.styleable.HShape_hv_topLeftRadius, radius);
            float tr = a.getDimension(R.styleable.HShape_hv_topRightRadius, radius);
            float bl = a.getDimension(R.styleable.HShape_hv_bottomLeftRadius, radius);
            float br = a.getDimension(R.styleable.HShape_hv_bottomRightRadius, radius);
            int start = a.getColor(R.styleable.HShape_hv_startColor, UNSET);
            int end = a.getColor(R.styleable.HShape_hv_endColor, UNSET);
            int orientation = a.getInt(R.styleable.HShape_hv_gradientOrientation, 0);
            int selectedText = a.getColor(R.styleable.HShape_hv_selectedTextColor, UNSET);

            // Every state except selected keeps the text colour the view has now. The first
            // matching state set wins and the empty set matches everything, so it must come last.
            if (selectedText != UNSET && view instanceof TextView) {
                TextView tv = (TextView) view;
                int normal = tv.getCurrentTextColor();
                tv.setTextColor(new ColorStateList(
                        new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                        new int[]{selectedText, normal}));
            }
            // An end colour on its own does not count; only a start colour turns on a gradient.
            boolean hasShape = solid != UNSET || selected != UNSET || disabled != UNSET
                    || stroke != UNSET || start != UNSET;
            if (!hasShape) return;
            // GradientDrawable takes x/y radius pairs clockwise from top-left: top-left,
            // top-right, bottom-right, bottom-left.
            float[] radii = new float[]{tl, tl, tr, tr, br, br, bl, bl};
            Drawable normal = make(shape, solid, start, end, orientation, stroke, strokeWidth, radii);
            if (selected == UNSET && disabled == UNSET) {
                view.setBackground(normal);
                return;
            }
            StateListDrawable states = new StateListDrawable();
            // Disabled is added before selected, so a view that is both disabled and selected
            // shows the disabled fill.
            if (disabled != UNSET) {
                // UNSET start and end make this state a solid fill even when the normal background
                // is a gradient; stroke and corners stay the same.
                states.addState(new int[]{-android.R.attr.state_enabled},
                        make(shape, disabled, UNSET, UNSET, orientation, stroke, strokeWidth, radii));
            }
            if (selected != UNSET) {
                states.addState(new int[]{android.R.attr.state_selected},
                        make(shape, selected, UNSET, UNSET, orientation, stroke, strokeWidth, radii));
            }
            states.addState(new int[]{}, normal);
            view.setBackground(states);
        } finally {
            // Runs on the early returns too, so the TypedArray is always recycled.
            a.recycle();
        }
    }

    private static Drawable make(int shape, int solid, int start, int end, int orientation,
                                 int stroke, int strokeWidth, float[] radii) {
        GradientDrawable d = new GradientDrawable();
        // Only the value 1 gives an oval; any other value gives a rectangle.
        d.setShape(shape == 1 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        if (start != UNSET) {
            d.setOrientation(orientation == 1 ? GradientDrawable.Orientation.TOP_BOTTOM
                    : GradientDrawable.Orientation.LEFT_RIGHT);
            // A gradient with no end colour repeats start, which gives a flat fill.
            d.setColors(new int[]{start, end != UNSET ? end : start});
        } else if (solid != UNSET) {
            d.setColor(solid);
        }
        // A stroke needs both a colour and a positive width.
        if (stroke != UNSET && strokeWidth > 0) {
            d.setStroke(strokeWidth, stroke);
        }
        // Corner radii apply to rectangles only, so ovals skip them.
        if (shape != 1) {
            d.setCornerRadii(radii);
        }
        return d;
    }
}
