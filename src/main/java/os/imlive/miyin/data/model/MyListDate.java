/*
 * Plain item holding an id, a text and an int named imv, with getters and setters and no
 * validation.
 */
package os.imlive.miyin.data.model;

public class MyListDate {
    public int id;
    public String text;
    public int imv;

    /**
     * The two int parameters sit on either side of the text, so passing them in the wrong order
     * still compiles.
     */
    public MyListDate(int id, String text,int imv) {
        this.id = id;
        this.text = text;
        this.imv=imv;
    }

    public int getId() {
        return id;
    }

    public int getImv() {
        return imv;
    }

    public void setImv(int imv) {
        this.imv = imv;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
