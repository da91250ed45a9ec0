package app.image.ninepatch;

/**
 * The chunk's counts do not fit its length.
 */
public class ChunkFormatException extends Exception {

    public ChunkFormatException(String message) {
        super(message);
    }
}
