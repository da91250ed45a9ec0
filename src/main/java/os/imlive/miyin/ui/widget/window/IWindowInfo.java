/*
 * One queued entry: a type that selects the window, and its string payload.
 */
package os.imlive.miyin.ui.widget.window;

public interface IWindowInfo {

    String getType();

    void setType(String type);

    String getData();

    void setData(String data);

}
