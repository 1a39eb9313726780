package common;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import receivers.IndexedReceiver;

import uz.nirvanatv.app.section.auth.ResetPasswordActivity;

/**
 * The shrinker's adapters of ResetPasswordActivity: a Kotlin function as an RxJava Consumer
 * (selector 29), and the user's answer to sharing the SMS (selector 28): its code fills the field.
 */
public final class TaggedCallback implements Consumer<Object>, ActivityResultCallback<ActivityResult> {
    private final Object target;

    public TaggedCallback(int selector, Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        ((Function1) target).invoke(value);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String code = IndexedReceiver.codeOf(result.getData().getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE));
            if (code != null) {
                ((ResetPasswordActivity) target).code.setText(code);
            }
        }
    }
}
