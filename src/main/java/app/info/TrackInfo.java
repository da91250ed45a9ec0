/*
 * Abstract track description whose subclasses supply an int size and a label.
 */
package app.info;

public abstract class TrackInfo {
    public abstract int getSize();

    public abstract String getLabel();
}
