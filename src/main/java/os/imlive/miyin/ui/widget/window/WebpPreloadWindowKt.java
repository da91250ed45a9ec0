package os.imlive.miyin.ui.widget.window;

import n.a.q1;

public final class WebpPreloadWindowKt {
    /**
     * Static, so one value is shared process-wide. It is null until assigned.
     */
    public static q1 job;
}
