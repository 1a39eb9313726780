package common;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Starting to listen for the code's SMS ended (selector 9); without Play services it is only logged. */
public final class TaskCallback implements OnCompleteListener<Void> {
    public TaskCallback(int selector) {
    }

    @Override
    public void onComplete(Task<Void> task) {
        Log.d("SmsRetriever", task.isSuccessful() ? "listening" : "unavailable: " + task.getException());
    }
}
