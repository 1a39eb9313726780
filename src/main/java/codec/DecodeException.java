package codec;

/**
 * Base decode failure; being an IllegalArgumentException, it is also caught by handlers for that
 * type.
 */
public class DecodeException extends IllegalArgumentException {
    public DecodeException(String message) {
        super(message);
    }

    public DecodeException(String message, Throwable cause) {
        super(message, cause);
    }

}
