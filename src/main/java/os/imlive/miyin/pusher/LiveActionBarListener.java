/*
 * Declares three callbacks for camera switching, flash and mirror settings.
 */
package os.imlive.miyin.pusher;

import os.imlive.miyin.filter.BeautyFilter;

public interface LiveActionBarListener{
    void switchCamera(boolean isPublishLive, int flashType, BeautyFilter beautyFilter);
    void switchFlash(boolean flash);
    void switchMirror(boolean isPublishLive);
}
