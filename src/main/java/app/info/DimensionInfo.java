/*
 * Abstract type whose subclasses report width, height and depth as ints.
 */
package app.info;

/**
 * @brief 宽高信息
 */
public abstract class DimensionInfo {
    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getDepth();
}
