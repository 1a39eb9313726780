package sections;

import android.content.Context;

import helpers.SectionHelper;

import uz.nirvanatv.base.api.model.Section;

/** The drawer menu item of a section: its id and its title. */
public final class SectionMenus {
    private SectionMenus() {
    }

    public static int itemId(Section section) {
        return SectionHelper.menuItemId(section);
    }

    public static String title(Section section, Context context) {
        return section.displayName();
    }
}
