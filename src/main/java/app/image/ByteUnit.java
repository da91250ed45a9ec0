/*
 * Size units that FormatUtils.toUnit converts a byte count into.
 */
package app.image;

public enum ByteUnit {
    BYTE, KB, MB, GB;

}
