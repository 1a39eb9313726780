package D2;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.BillingFlowParams;

/**
 * Play Billing's BillingFlowParams under the shrunk name the code fills: n the obfuscated account
 * id, o the obfuscated profile id, q the product params; m, p and r are kept as set.
 */
public final class d_2 {
    public boolean m;
    public String n;
    public String o;
    public Object p;
    public List q;
    public ArrayList r;

    public d_2(int kind) {
    }

    public BillingFlowParams toReal() {
        ArrayList<BillingFlowParams.ProductDetailsParams> params = new ArrayList<>();
        for (Object item : q) params.add(((c_2) item).toReal());
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setProductDetailsParamsList(params);
        if (n != null) builder.setObfuscatedAccountId(n);
        if (o != null) builder.setObfuscatedProfileId(o);
        return builder.build();
    }
}
