/*
 * Contract for a container that selects one child by index or by view.
 */
package os.imlive.miyin.ui.live.widget;

import android.view.View;

import androidx.annotation.NonNull;

public interface ICheckGroup {

    void check(int checkIndex);

    void childCheck(@NonNull View view);

}
