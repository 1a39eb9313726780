// Stand-in for the interface Realm generates for a model: the raw accessors the model overrides.
package io.realm;

import java.util.Date;
import uz.nirvanatv.base.api.meta.*;

public interface uz_nirvanatv_base_api_meta_UserMeMetaRealmProxyInterface {
    Date realmGet$birthday();
    Long realmGet$goStorageLimit();
    Date realmGet$goStorageRequestedAt();
    Long realmGet$goStorageUsed();
    String realmGet$isAgeConfirm();
    String realmGet$pincode();
    String realmGet$sex();
    void realmSet$birthday(Date date);
    void realmSet$goStorageLimit(Long l);
    void realmSet$goStorageRequestedAt(Date date);
    void realmSet$goStorageUsed(Long l);
    void realmSet$isAgeConfirm(String str);
    void realmSet$pincode(String str);
    void realmSet$sex(String str);
}
