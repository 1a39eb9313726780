// Stand-in for the interface Realm generates for a model: the raw accessors the model overrides.
package io.realm;

import java.util.Date;
import uz.nirvanatv.base.api.model.*;

public interface uz_nirvanatv_base_api_model_DeviceRealmProxyInterface {
    Date realmGet$activeAt();
    String realmGet$brand();
    String realmGet$id();
    Boolean realmGet$isNotifyEnabled();
    String realmGet$mobileNumber();
    String realmGet$model();
    Boolean realmGet$needMobileConfirm();
    Profile realmGet$profile();
    void realmSet$activeAt(Date date);
    void realmSet$brand(String str);
    void realmSet$id(String str);
    void realmSet$isNotifyEnabled(Boolean bool);
    void realmSet$mobileNumber(String str);
    void realmSet$model(String str);
    void realmSet$needMobileConfirm(Boolean bool);
    void realmSet$profile(Profile profile);
}
