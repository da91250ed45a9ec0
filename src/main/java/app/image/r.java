package app.image;

/**
 * Short toast entry point as its caller names it.
 */
public class r {

    public static void i(String msg) {
        ToastUtil.showToast(msg);
    }
}
