package collections;

import java.util.LinkedHashMap;
import java.util.Map;

/** Kotlin's toMutableMap: a LinkedHashMap copy, in the map's order. */
public final class MapConverter {
    private MapConverter() {
    }

    public static Map<String, String> toLinkedHashMap(Map<String, String> map) { return new LinkedHashMap<>(map); }
}
