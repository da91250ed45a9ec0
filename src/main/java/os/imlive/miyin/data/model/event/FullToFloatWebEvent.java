/*
 * Carries one string; the constructor overwrites the empty default, even with null.
 */
package os.imlive.miyin.data.model.event;

public class FullToFloatWebEvent {

    public String data = "";

    public FullToFloatWebEvent(String data) {
        this.data = data;
    }

}
