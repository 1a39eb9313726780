/*
 * Builds a mutable, insertion-ordered map from SizePair entries; a repeated key keeps its first
 * position but takes the last value.
 */
package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import tuples.SizePair;

/** Kotlin's mutableMapOf(pairs), in the pairs' order. */
public final class Maps {
    private Maps() {
    }

    public static Map mapOf(SizePair... pairs) {
        Map map = new LinkedHashMap();
        for (SizePair pair : pairs) map.put(pair.first, pair.second);
        return map;
    }
}
