package clicks;

import android.content.Intent;
import android.view.View;

import uz.nirvanatv.app.section.profile.activities.PaymentActivity;
import uz.nirvanatv.app.section.wall.PayWallActivity;

/** The pay wall's pay button (selector 16): the subscriptions screen opens in place of the wall. */
public final class PayClickListener implements View.OnClickListener {
    private final PayWallActivity activity;

    public PayClickListener(int selector, PayWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, PaymentActivity.class));
        activity.finish();
    }
}
