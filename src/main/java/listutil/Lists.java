package listutil;

import java.util.Collections;
import java.util.List;

/** Kotlin's listOf(element) under the name the code uses. */
public final class Lists {
    private Lists() {
    }

    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }
}
