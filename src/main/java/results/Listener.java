package results;

/** ActivityResultCallback under the name the buy screen's result handler implements; it gets a results.Result. */
public interface Listener extends androidx.activity.result.ActivityResultCallback<Object> {
}
