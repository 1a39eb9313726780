/*
 * Ten shared one-argument functions, each a SubscriptionSelector fixed to one case index, act as
 * selectors and tests over strings, user subscriptions, subscription groups and service ids.
 * invoke switches on the index and casts the argument to the type that case expects, so an
 * argument of the wrong type throws ClassCastException. productIds chains three of them to turn
 * user subscriptions with an external service into product id strings.
 */
package app.subscription;

import uz.nirvanatv.app.domain.model.BillingService;
import uz.nirvanatv.app.domain.model.SubscriptionGroup;
import uz.nirvanatv.app.domain.model.UserSubscription;

public final class SubscriptionSelector extends o5.i implements n5.l_2 {
    /**
     * Case indexes 0 to 9 follow the declaration order; every instance passes 1 to the superclass.
     */
    public static final SubscriptionSelector trimmed = new SubscriptionSelector(1, 0);
    public static final SubscriptionSelector notEmpty = new SubscriptionSelector(1, 1);
    public static final SubscriptionSelector notExpired = new SubscriptionSelector(1, 2);
    public static final SubscriptionSelector billingServiceId = new SubscriptionSelector(1, 3);
    public static final SubscriptionSelector groupExternal = new SubscriptionSelector(1, 4);
    public static final SubscriptionSelector groupServiceId = new SubscriptionSelector(1, 5);
    public static final SubscriptionSelector planCode = new SubscriptionSelector(1, 6);
    public static final SubscriptionSelector subscriptionExternal = new SubscriptionSelector(1, 7);
    public static final SubscriptionSelector subscriptionServiceId = new SubscriptionSelector(1, 8);
    /**
     * Index 9 falls to the default branch, which builds the same string as case 6, so this
     * instance behaves like planCode.
     */
    public static final SubscriptionSelector defaultPlanCode = new SubscriptionSelector(1, 9);
    public final int index;

    public SubscriptionSelector(int size, int index) {
        super(size);
        this.index = index;
    }

    @Override
    public final Object invoke(Object argument) {
        int idx = this.index;
        switch (idx) {
            case 0:
                return w5.f_2.w0((String) argument).toString();
            case 1:
                // True for any non-empty string, including one made only of spaces.
                return ((String) argument).length() > 0;
            case 2:
                return !com.bumptech.glide.d_2.r(((UserSubscription) argument).getExpiredAt());
            case 3: {
                BillingService service = ((UserSubscription) argument).getService();
                // A subscription without a service gives null rather than an id.
                return (service != null ? Integer.valueOf(service.getId()) : null);
            }
            case 4: {
                BillingService service = ((SubscriptionGroup) argument).getService();
                // A group without a service counts as not external.
                return (service != null && service.isExternal());
            }
            case 5: {
                BillingService service = ((SubscriptionGroup) argument).getService();
                return (service != null ? Integer.valueOf(service.getId()) : null);
            }
            case 6:
                return N1.a.i(((Number) argument).intValue(), "uz.nirvanatv.app.sub.", "_30");
            case 7: {
                BillingService service = ((UserSubscription) argument).getService();
                // A subscription without a service counts as not external, the same rule as case 4
                // for groups.
                return (service != null && service.isExternal());
            }
            case 8: {
                BillingService service = ((UserSubscription) argument).getService();
                return (service != null ? Integer.valueOf(service.getId()) : null);
            }
            default:
                // Reached only by index 9 among the declared instances.
                return N1.a.i(((Number) argument).intValue(), "uz.nirvanatv.app.sub.", "_30");
        }
    }

    /**
     * The store product ids of the given subscriptions (a list of UserSubscription): those billed
     * by the store, by service id, as "uz.nirvanatv.app.sub.{id}_30".
     */
    public static java.util.List productIds(Object subscriptions) {
        java.util.ArrayList ids = new java.util.ArrayList();
        // A non-list argument gives an empty list instead of an exception.
        if (!(subscriptions instanceof java.util.List)) {
            return ids;
        }
        // Elements that are not UserSubscription throw ClassCastException inside invoke.
        for (Object subscription : (java.util.List) subscriptions) {
            // Only subscriptions with an external service pass, and a null service id is skipped,
            // so each kept entry adds exactly one id, e.g. services 7 (external) and 8 (not
            // external) give a single string built from 7.
            if (Boolean.TRUE.equals(subscriptionExternal.invoke(subscription))) {
                Object serviceId = subscriptionServiceId.invoke(subscription);
                if (serviceId != null) {
                    ids.add(defaultPlanCode.invoke(serviceId));
                }
            }
        }
        return ids;
    }
}
