package maps;

import java.util.Map;

/** Kotlin's map get and remove under the name the push service calls. */
public final class MapUtils {
    private MapUtils() {
    }

    public static Object get(Map map, Object key) { return map.get(key); }

    public static Object remove(Map map, Object key) { return map.remove(key); }
}
