package app.image;

/**
 * Short toast entry points as the callers name them.
 */
public class r_2 {

    public static void i(String msg) {
        ToastUtil.showToast(msg);
    }

    public static void l(String msg) {
        ToastUtil.showToast(msg);
    }
}
