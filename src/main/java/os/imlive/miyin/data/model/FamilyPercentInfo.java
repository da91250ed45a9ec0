/*
 * Holds one integer percent with a plain getter and setter.
 */
package os.imlive.miyin.data.model;

public class FamilyPercentInfo {
    public int percent;

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
