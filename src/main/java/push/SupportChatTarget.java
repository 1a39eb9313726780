package push;

/** A push that opens the support chat. */
public final class SupportChatTarget {
    public static final SupportChatTarget INSTANCE = new SupportChatTarget();

    private SupportChatTarget() {
    }
}
