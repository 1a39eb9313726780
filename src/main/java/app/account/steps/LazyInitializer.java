package app.account.steps;

import android.content.Context;
import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function0;

/** A lazy value of a step; kind 1: the app's version name, shown after the phone step's breadcrumb. */
public final class LazyInitializer implements Function0 {
    public final int kind;
    public final Object owner;

    public LazyInitializer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Context context = ((PhoneEntryStep) owner).requireContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
