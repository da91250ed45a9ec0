package os.imlive.framework.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog built from one layout, shown full width at the given gravity. getView finds a view of
 * that layout by id.
 */
public class DialogView extends Dialog {

    private final View contentView;

    public DialogView(Context context, int layoutId, int style, int gravity) {
        super(context, style);
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = gravity;
            window.setAttributes(params);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) contentView.findViewById(id);
    }
}
