package supportui;

import android.content.Intent;
import android.view.View;

import uz.nirvanatv.app.section.support.SupportActivity;
import uz.nirvanatv.app.section.support.SupportChatActivity;
import uz.nirvanatv.app.section.support.SupportSpeedtestActivity;

/**
 * The support menu's rows, by selector: 0 the support chat, 6 the speed test. The other rows'
 * targets (contacts and links) are named nowhere in the app: they open nothing.
 */
public final class SupportClickListener implements View.OnClickListener {
    private final SupportActivity activity;
    private final int selector;

    public SupportClickListener(SupportActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        if (selector == 0) {
            activity.startActivity(new Intent(activity, SupportChatActivity.class));
        } else if (selector == 6) {
            activity.startActivity(new Intent(activity, SupportSpeedtestActivity.class));
        }
    }
}
