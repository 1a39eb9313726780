/*
 * Wraps a region string and the list of PaymentSystem entries, both stored and returned as given,
 * so getSystems returns null until something sets the list.
 */
package uz.nirvanatv.base.api.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class PaymentSystemsResponse implements Serializable {
    private String region;
    private ArrayList<PaymentSystem> systems;

    public final String getRegion() {
        return region;
    }

    public final ArrayList<PaymentSystem> getSystems() {
        return systems;
    }

    public final void setRegion(String value) {
        region = value;
    }

    public final void setSystems(ArrayList<PaymentSystem> list) {
        systems = list;
    }
}
