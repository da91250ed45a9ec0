/*
 * Builds a one-column hour picker on the WheelView found inside the given view, with the entries 1
 * to 24 each followed by the Chinese hour suffix, and reads the choice back as a number or as
 * text. initDateTimePicker must run before getValue or getResultString, because it is what assigns
 * wv. Wheel index i stands for hour i + START. Companion converts sp to pixels for the wheel's
 * text size.
 */
package os.imlive.miyin.ui.widget.pickerview;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.pickerview.adapter.ListWheelAdapter;
import os.imlive.miyin.ui.widget.pickerview.listener.OnWheelChangedListener;
import os.imlive.miyin.ui.widget.pickerview.view.WheelView;

/**
 * @description WheelMain
 */
public final class WheelMain {

  public static final int START = 1;
  public static final int END = 24;
  public static final Companion Companion = new Companion(null);
  public View view;
  public WheelView wv;

  public final Context mContext;

  public WheelMain(View view, Context Context) {
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(Context, "mContext");
    this.view = view;
    this.mContext = Context;
  }

  public final String getResultString() {
    StringBuilder stringBuilder = new StringBuilder();
    return stringBuilder
        .append(getValue())
        .append("小时")
        .toString();
  }

  public final int getValue() {
    // Turns the zero-based wheel index back into an hour, so index 0 gives 1 and index 23 gives
    // 24.
    return wv.getCurrentItem() + START;
  }

  public final View getView() {
    return this.view;
  }

  public final void initDateTimePicker(final int currentHour) {
    View viewById = view.findViewById(R.id.hour);
    Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.hour)");
    this.wv = (WheelView) viewById;
    final List<String> arrayList = new ArrayList<>();
    // The bound END + START with a strict less-than makes i run from 1 to 24 inclusive, giving 24
    // items.
    for (int i = START; i < END + START; i++) {
      arrayList.add(i + "小时");
    }

    WheelView wv = this.wv;
    wv.setAdapter(new ListWheelAdapter<>(arrayList, arrayList.size()));
    wv.setCyclic(false);
    // Shifts the one-based hour to a zero-based index, so currentHour 5 selects index 4.
    wv.setCurrentItem(currentHour - START);
    wv.addChangingListener(new OnWheelChangedListener() {
      @Override
      public void onChanged(WheelView wheel, int oldValue, int newValue) {
      }
    });
    wv.TEXT_SIZE = Companion.sp2px(mContext, 14.0F);
  }

  public final void setView(View view) {
    Intrinsics.checkNotNullParameter(view, "<set-?>");
    this.view = view;
  }

  public static final class Companion {

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final int sp2px(Context context, float spValue) {
      Intrinsics.checkNotNullParameter(context, "context");
      float fontScale = context.getResources().getDisplayMetrics().scaledDensity/*获取手机的densitiy值*/;

      // Adding 0.5 before the int cast rounds to the nearest pixel, so 14 sp at scaledDensity 2.75
      // gives 38.5 + 0.5 = 39.
      return (int) (spValue * fontScale + 0.5f);
    }
  }
}
