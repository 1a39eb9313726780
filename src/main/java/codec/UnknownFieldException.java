package codec;

import com.google.ads.interactivemedia.v3.internal.StringConcat;

/**
 * Decode failure for an unrecognised field, described either by its index or by a message.
 */
public class UnknownFieldException extends DecodeException {
    public UnknownFieldException(int index) {
        super(StringConcat.concat(index, "An unknown field for index "));
    }

    public UnknownFieldException(String message) {
        super(message);
    }

}
