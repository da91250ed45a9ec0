/*
 * Queues page URLs in a process-wide static list and opens them one at a time through PageRouter,
 * using a weakly held Fragment. setContext must run before setUrlDao, because setUrlDao
 * dereferences mContext without a null check. jump opens the head of the queue and sets havePopup,
 * and further jump calls do nothing until a caller resets it with setHavePopup(false).
 */
package os.imlive.miyin.util;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.data.model.UrlDao;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.ui.PageRouter;

public class HawkListUtil {

    public static HawkListUtil instance;
    /**
     * Static, so every instance and caller shares one queue in insertion order.
     */
    public static final List<String> list = new ArrayList<>();
    public boolean havePopup = false;
    public WeakReference<Fragment> mContext;

    public static HawkListUtil getInstance() {
        synchronized (HawkListUtil.class) {
            if (instance == null) {
                instance = new HawkListUtil();
            }
        }
        return instance;
    }

    public List<String> getList() {
        return list;
    }

    public boolean isHavePopup() {
        return havePopup;
    }

    public void jump() {

        if (mContext == null) {
            return;
        }

        Fragment fragment = mContext.get();

        // If the fragment has been collected, the call returns and the queued URL stays for a
        // later jump.
        if (fragment == null) {
            return;
        }

        if (list != null && !list.isEmpty()&&!isHavePopup()) {
            setHavePopup(true);
            PageRouter.jump(fragment,list.get(0));
            list.remove(0);
        }
    }

    public void setContext(Fragment context) {
        mContext = new WeakReference<>(context);
    }

    public void setHavePopup(boolean havePopup) {
        this.havePopup = havePopup;
    }

    public void setUrlDao(UrlDao HawkUrlImages) {
        Fragment f = mContext.get();
        if (f == null) {
            return;
        }

        // A URL is queued only when the stored app-info string for this type is empty, which
        // includes the case where nothing is stored and the "" default comes back.
        if (AppConfigSharedPreferences.getAppInfoString(f.getContext(), HawkUrlImages.getType(), "").equals("")) {
            list.add(HawkUrlImages.getUrl());
        }
    }
}
