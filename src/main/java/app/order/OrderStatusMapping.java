/*
 * Maps each ContentOrderStatus ordinal to a fixed case number, from NEW as 1 through REJECTED as
 * 5, for switch statements over the enum; any ordinal not set stays 0.
 */
package app.order;

import uz.nirvanatv.app.domain.model.ContentOrderStatus;

public abstract class OrderStatusMapping {
    public static final int[] $SwitchMap$uz$nirvanatv$app$domain$model$ContentOrderStatus;

    static {
        int[] mapping = new int[ContentOrderStatus.values().length];
        // Each catch lets the table still load if that constant is absent from the enum at run
        // time.
        try {
            mapping[ContentOrderStatus.NEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentOrderStatus.ACCEPTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentOrderStatus.IN_PROGRESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentOrderStatus.DONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentOrderStatus.REJECTED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$uz$nirvanatv$app$domain$model$ContentOrderStatus = mapping;
    }
}
