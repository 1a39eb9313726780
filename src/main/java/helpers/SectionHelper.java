package helpers;

import uz.nirvanatv.base.api.model.Section;

/** Section identity and the drawer menu item of a section. */
public final class SectionHelper {
    /** Drawer item ids of sections start here, clear of the menu's own ids. */
    public static final int MENU_ID_BASE = 1000;

    private SectionHelper() {
    }

    public static boolean sameSection(Section first, Section second) {
        return first.getId() == second.getId() && first.getType().equals(second.getType());
    }

    public static int menuItemId(Section section) {
        return MENU_ID_BASE + section.getId();
    }
}
