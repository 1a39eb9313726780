package codec;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Decode failure that carries the list of missing fields along with its message and cause.
 */
public final class MissingFieldException extends DecodeException {
    public final ArrayList missingFields;

    public MissingFieldException(ArrayList missingFields, String message, MissingFieldException cause) {
        super(message, cause);
        // A null list throws here, so missingFields is never null.
        Intrinsics.checkNotNullParameter(missingFields, "missingFields");
        this.missingFields = missingFields;
    }
}
