package common;

import android.view.View;

import uz.nirvanatv.app.section.auth.QRCodeActivity;

/** QRCodeActivity's continue button (selector 29): signs in if a device has confirmed the code. */
public final class ClickListener implements View.OnClickListener {
    private final QRCodeActivity activity;

    public ClickListener(int selector, QRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestQrLogin();
    }
}
