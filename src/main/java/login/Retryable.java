package login;

/** A screen that can send its last request again. */
public interface Retryable {
    void retry();
}
