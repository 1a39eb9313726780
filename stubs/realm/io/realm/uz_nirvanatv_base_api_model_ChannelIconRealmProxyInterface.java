// Stand-in for the interface Realm generates for a model: the raw accessors the model overrides.
package io.realm;

import uz.nirvanatv.base.api.model.*;

public interface uz_nirvanatv_base_api_model_ChannelIconRealmProxyInterface {
    int realmGet$id();
    String realmGet$url100x100();
    String realmGet$url250x250();
    void realmSet$id(int i);
    void realmSet$url100x100(String str);
    void realmSet$url250x250(String str);
}
