package app.image.ninepatch;

/**
 * The bytes are not a compiled nine-patch chunk.
 */
public class InvalidChunkException extends Exception {

    public InvalidChunkException(String message) {
        super(message);
    }
}
