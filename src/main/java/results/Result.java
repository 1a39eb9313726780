package results;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

/** ActivityResult under the name the buy screen's result handler reads: the result code and the data. */
public final class Result {
    public final int resultCode;
    public final Intent data;

    /** Kotlin's createFailure: the failed result of runCatching, holding the throwable. */
    public static Object createFailure(Throwable throwable) {
        return kotlin.ResultKt.createFailure(throwable);
    }

    public Result(ActivityResult result) {
        this.resultCode = result.getResultCode();
        this.data = result.getData();
    }
}
