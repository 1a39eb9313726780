package clicks;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import uz.nirvanatv.app.section.profile.activities.PaymentActivity;
import uz.nirvanatv.app.section.wall.PayWallActivity;

/**
 * A tap elsewhere on the pay wall (selector 15): the subscriptions screen opens in place of the
 * wall, for the packages the content needs when the wall was given them.
 */
public final class PackageClickListener implements View.OnClickListener {
    private final ArrayList packages;
    private final PayWallActivity activity;

    public PackageClickListener(ArrayList packages, int selector, PayWallActivity activity) {
        this.packages = packages;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        if (packages != null) {
            intent.putIntegerArrayListExtra("required_services", packages);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
