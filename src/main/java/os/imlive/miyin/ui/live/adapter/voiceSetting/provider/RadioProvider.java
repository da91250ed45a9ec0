/*
 * Binds single-choice rows. The layout's RadioGroup is emptied and refilled with one rounded
 * RadioButton for each string in the item's radioText, numbered from 1, and the button whose
 * number equals selectIndex starts checked. Tapping a button writes its number to selectIndex,
 * asks the adapter to refresh that row with payload 904, and then passes the number to the item's
 * click callback. The 904 partial bind rebuilds the buttons from the updated item, so after each
 * refresh the drawn selection follows selectIndex rather than any earlier view state.
 */
package os.imlive.miyin.ui.live.adapter.voiceSetting.provider;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.ui.live.adapter.voiceSetting.ConstantKt;
import os.imlive.miyin.ui.live.adapter.voiceSetting.Radio;
import os.imlive.miyin.ui.live.adapter.voiceSetting.entity.ListItemData;

//设置项单选
public final class RadioProvider extends BaseItemProvider<ListItemData> {

    /**
     * Text colors keyed on a single state value: the first spec matches when that state is present
     * and the negated spec matches when it is absent, so the button text changes color with that
     * state.
     */
    private final ColorStateList getColorStateList() {
        return new ColorStateList(new int[][]{new int[]{16842912}, new int[]{-16842912}}, new int[]{-1, Color.parseColor("#4D4D4D")});
    }

    /**
     * Background for one button: two rounded rectangles with a 20dp corner radius in a
     * StateListDrawable keyed on the same state value as the text colors, one for the state absent
     * and one for it present. A new drawable is built on each call, so no two buttons share an
     * instance.
     */
    private final Drawable getDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#F2F6FA"));
        gradientDrawable.setCornerRadius((float) ExtKt.dp(20));
        GradientDrawable checkedDrawable = new GradientDrawable();
        checkedDrawable.setColor(Color.parseColor("#6E1FFF"));
        checkedDrawable.setCornerRadius((float) ExtKt.dp(20));
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{-16842912}, gradientDrawable);
        stateListDrawable.addState(new int[]{16842912}, checkedDrawable);
        return stateListDrawable;
    }

    /**
     * index is the 1-based option number, text is its label, and adapterPosition is the row
     * position read at bind time. For example, radioText ["A", "B", "C"] with selectIndex 2 makes
     * "B" start checked, and selectIndex 0 checks none.
     */
    private final View newChild(final int index, String text, final ListItemData listItemData, final int adapterPosition) {
        RadioButton radioButton = new RadioButton(getContext());
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ExtKt.dp(10), 0, 0, 0);
        radioButton.setLayoutParams(layoutParams);
        radioButton.setPadding(ExtKt.dp(12), ExtKt.dp(7), ExtKt.dp(12), ExtKt.dp(7));
        radioButton.setText(text);
        radioButton.setTextSize(12.0f);
        radioButton.setChecked(listItemData.getSelectIndex() == index);
        // With the button drawable removed, only the stateful background and text color show which
        // option is chosen.
        radioButton.setButtonDrawable((Drawable) null);
        radioButton.setBackground(getDrawable());
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setTextColor(getColorStateList());
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Clicks are ignored while the provider has no adapter; the refresh uses the row
                // position captured when the buttons were built.
                if (RadioProvider.this.getAdapter() != null) {
                    listItemData.setSelectIndex(index);
                    RecyclerView.Adapter adapter = RadioProvider.this.getAdapter();
                    if (adapter != null) {
                        // Payload 904 sends the row to the partial bind, which rebuilds the
                        // buttons from the new selectIndex instead of rebinding the whole row.
                        adapter.notifyItemChanged(adapterPosition, Integer.valueOf(ConstantKt.ITEM_RADIO_PAYLOAD));
                    }
                    Function1<Object, Object> click = listItemData.getClick();
                    if (click != null) {
                        // Unlike the other providers, this callback receives the 1-based option
                        // number, not the row position.
                        click.invoke(Integer.valueOf(index));
                    }
                }
            }
        });
        return radioButton;
    }

    /**
     * Partial-bind rebuild that runs the same loop as the full bind but leaves the name label
     * alone. removeAllViews runs first so that a rebind never stacks a second set of buttons onto
     * the group.
     */
    private final void update(BaseViewHolder baseViewHolder, ListItemData listItemData) {
        View view = baseViewHolder.getView(R.id.voiceRadioGroup);
        RadioGroup radioGroup = (RadioGroup) view;
        radioGroup.removeAllViews();
        int index = 0;
        // Each element must be a String, or the cast throws ClassCastException. If the counter
        // ever wraps negative, throwIndexOverflow throws an ArithmeticException.
        for (Object next : listItemData.getRadioText()) {
            int nextIndex = index + 1;
            if (index >= 0) {
                radioGroup.addView(newChild(nextIndex, (String) next, listItemData, baseViewHolder.getAdapterPosition()));
                index = nextIndex;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }

    public int getItemViewType() {
        return Radio.INSTANCE.getIndex();
    }

    public void onChildClick(BaseViewHolder baseViewHolder, View view, ListItemData listItemData, int position) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(listItemData, "data");
        super.onChildClick(baseViewHolder, view, listItemData, position);
    }

    public int getLayoutId() {
        return R.layout.item_voice_setting_radio;
    }


    /**
     * Row taps are ignored; the selection changes only through the button listeners set in
     * newChild.
     */
    public void onClick(BaseViewHolder baseViewHolder, View view, ListItemData listItemData, int position) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(listItemData, "data");
    }

    /**
     * Full bind that sets the name label and then rebuilds the buttons the same way update does;
     * an empty radioText leaves the group with no buttons.
     */
    public void convert(BaseViewHolder baseViewHolder, ListItemData listItemData) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(listItemData, "item");
        View view = baseViewHolder.getView(R.id.tvTypeName);
        ((TextView) view).setText(listItemData.getTypeName());
        View groupView = baseViewHolder.getView(R.id.voiceRadioGroup);
        RadioGroup radioGroup = (RadioGroup) groupView;
        radioGroup.removeAllViews();
        int index = 0;
        for (Object next : listItemData.getRadioText()) {
            int nextIndex = index + 1;
            if (index >= 0) {
                radioGroup.addView(newChild(nextIndex, (String) next, listItemData, baseViewHolder.getAdapterPosition()));
                index = nextIndex;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }

    /**
     * Looks only for the Integer 904; any payload list without it leaves the buttons as they are.
     */
    public void convert(BaseViewHolder baseViewHolder, ListItemData listItemData, List<? extends Object> list) {
        Object payload;
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(listItemData, "item");
        Intrinsics.checkNotNullParameter(list, "payloads");
        Iterator<? extends Object> iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                payload = null;
                break;
            }
            payload = iterator.next();
            if ((payload instanceof Integer) && 904 == ((Number) payload).intValue()) {
                break;
            }
        }
        // payload is either the matched Integer or null after a full scan, so the cast cannot
        // fail.
        if (((Integer) payload) != null) {
            update(baseViewHolder, listItemData);
        }
    }
}
