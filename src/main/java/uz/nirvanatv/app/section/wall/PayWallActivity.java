/*
 * Shows the pay wall screen and passes the packages list from the launching intent to a click
 * listener. A pay button gets one listener, and the root content view gets another that carries
 * the packages.
 */
package uz.nirvanatv.app.section.wall;

import clicks.PackageClickListener;
import clicks.PayClickListener;

import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;

import common.BaseActivity;

import uz.nirvanatv.app.R;

public final class PayWallActivity extends BaseActivity {
    public static final int DEFAULT_INT;

    static {
        DEFAULT_INT = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_wall);

        Serializable extra = getIntent().getSerializableExtra("extra_packages");
        // A missing extra, or one that is not an ArrayList, becomes null, and that null is passed
        // on to the listener rather than failing here.
        ArrayList packages = extra instanceof ArrayList ? (ArrayList) extra : null;

        findViewById(R.id.btn_pay).setOnClickListener(new PayClickListener(16, this));
        // android.R.id.content is the root of the activity's content, so a tap anywhere outside a
        // view that handles its own clicks reaches this listener.
        findViewById(android.R.id.content).setOnClickListener(new PackageClickListener(packages, 15, this));
    }
}
