/*
 * Orders devices so that those whose id matches selectedId under o5.h_2.a come first.
 */
package app.device;

import java.util.Comparator;

import uz.nirvanatv.app.domain.model.Device;

public final class DeviceIdComparator implements Comparator {
    public final Integer selectedId;

    public DeviceIdComparator(final Integer selectedId) {
        this.selectedId = selectedId;
    }

    // Devices whose id equals the selected id sort first.
    @Override
    public final int compare(Object o, Object o2) {
        // The arguments are swapped in Boolean.compare, so a match on o gives compare(false, true)
        // = -1.
        return Boolean.compare(o5.h_2.a(((Device) o2).getId(), this.selectedId.toString()), o5.h_2.a(((Device) o).getId(), this.selectedId.toString()));
    }
}
