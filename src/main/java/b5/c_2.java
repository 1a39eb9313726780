package b5;

import java.util.ArrayList;

/** Kotlin's ListBuilder under the shrunk name the code fills (buildList). */
public final class c_2 extends ArrayList {
}
