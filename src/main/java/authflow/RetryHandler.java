package authflow;

/** A registration screen that can send its last token request again. */
public interface RetryHandler {
    void retryRegistration();
}
