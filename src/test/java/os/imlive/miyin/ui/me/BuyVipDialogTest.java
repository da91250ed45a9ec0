/*
 * Opens BuyVipDialog on a bare AppCompat activity under a plain Application, so none of the app's
 * startup runs. It checks the amount text and that each pay button calls the listener passed for
 * it. The sheet is then shown a second time to check that reuse takes the new amount and
 * listeners.
 */
package os.imlive.miyin.ui.me;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.me.info.dialog.BuyVipDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Buying a package: the pay-way sheet shows the amount and each way's button starts that way. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuyVipDialogTest {

    @Test
    public void sheetShowsAmountAndRunsTheChosenWay() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set before the dialog is built from this activity.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        List<String> chosen = new ArrayList<>();
        BuyVipDialog dialog = new BuyVipDialog(activity);
        dialog.judgeShow(v -> chosen.add("ali"), v -> chosen.add("wx"), "9.9");

        assertTrue(dialog.isShowing());
        assertEquals("9.9", ((TextView) dialog.findViewById(R.id.tv_money)).getText().toString());
        dialog.findViewById(R.id.btn_wx_pay).performClick();
        // Only the wx listener could have added to the list, so index 0 shows the wx button called
        // its own listener and not the ali one.
        assertEquals("wx", chosen.get(0));

        // A second order reuses the sheet with its own amount and listeners.
        dialog.judgeShow(v -> chosen.add("ali2"), v -> chosen.add("wx2"), "19.9");
        assertEquals("19.9", ((TextView) dialog.findViewById(R.id.tv_money)).getText().toString());
        dialog.findViewById(R.id.btn_ali_pay).performClick();
        // Index 1 holds ali2 rather than ali, so the second judgeShow replaced the first pair of
        // listeners.
        assertEquals("ali2", chosen.get(1));
    }
}
