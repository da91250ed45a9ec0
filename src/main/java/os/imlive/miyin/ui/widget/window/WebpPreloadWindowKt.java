/*
 * Static holder for one shared coroutine Job; it has no logic of its own.
 */
package os.imlive.miyin.ui.widget.window;

import kotlinx.coroutines.Job;

public final class WebpPreloadWindowKt {
    public static Job job;
}
