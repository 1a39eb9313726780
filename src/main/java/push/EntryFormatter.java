package push;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/** Writes a data entry as "key=value" (the push service joins them into a message's key). */
public final class EntryFormatter implements Function1<Map.Entry<?, ?>, CharSequence> {
    public static final EntryFormatter FORMATTER = new EntryFormatter();

    @Override
    public CharSequence invoke(Map.Entry<?, ?> entry) {
        return entry.getKey() + "=" + entry.getValue();
    }
}
