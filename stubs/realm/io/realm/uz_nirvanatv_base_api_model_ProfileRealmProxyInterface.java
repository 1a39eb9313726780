// Stand-in for the interface Realm generates for a model: the raw accessors the model overrides.
package io.realm;

import uz.nirvanatv.base.api.model.*;

public interface uz_nirvanatv_base_api_model_ProfileRealmProxyInterface {
}
