/*
 * Reports whether mobile data is switched on by calling ConnectivityManager's getMobileDataEnabled
 * through reflection, since it isn't a public API. Any failure, such as a missing method or a null
 * manager, is caught and reported as enabled.
 */
package os.imlive.miyin.util;

import android.content.Context;
import android.net.ConnectivityManager;

import java.lang.reflect.Method;

public class NetUtils {


    /**
     * 移动网络是否可用
     */
    public static boolean isMobileEnabled(Context context) {
        try {
            ConnectivityManager cm = getConnectivityManager(context);
            /**
             * 返回指定方法的Method对象，第一个参数为方法名，后面的参数为方法参数对应Class的对象
             */
            Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            // 调用访问的方法
            method.setAccessible(true);
            // 获取执行的返回值
            return (boolean) method.invoke(cm);
        } catch (Exception e) {
            e.printStackTrace();
            // 这里的解决方案是不提示，继续执行下面的操作，所以返回true
            return true;
        }
    }

    public static ConnectivityManager getConnectivityManager(Context context) {
        // The cast fails only if the service isn't a ConnectivityManager. A null result reaches
        // invoke and is caught there.
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

}
