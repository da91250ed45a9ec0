/*
 * Carries one boolean, canClick, set at construction and changeable later through setCanClick.
 */
package os.imlive.miyin.data.model.event;

public class ExpressionEvent {

    public boolean canClick;

    public boolean isCanClick() {
        return canClick;
    }

    public ExpressionEvent(boolean canClick) {
        this.canClick = canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

}
