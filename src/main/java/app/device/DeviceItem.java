/*
 * Pairs a device with an active flag fixed at construction and a selected flag that starts false
 * and can be changed.
 */
package app.device;

import uz.nirvanatv.app.domain.model.Device;

public final class DeviceItem {
    public final Device device;
    public boolean selected;
    public final boolean active;

    public DeviceItem(final Device device, final boolean active) {
        o5.h_2.e(device, "device");
        this.device = device;
        this.selected = false;
        this.active = active;
    }
}
