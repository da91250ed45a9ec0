/*
 * Buffer limit kinds, each pairing a label with an int code from 0 to 2 that getValue returns.
 */
package app.config;

public enum BufferType {
    BUFFER_QUEUE_SIZE("BUFFER_QUEUE_SIZE", 0),
    BUFFER_MEMORY_SIZE("BUFFER_MEMORY_SIZE", 1),
    BUFFER_TIME("BUFFER_TIME", 2);

    public String type;

    public int value;

    BufferType(String type, int value) {
        this.type = type;
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
    ;

}
