package engine;

/** A support-chat message arrived while the chat is open: the chat loads its messages again. */
public final class ChatEvent {
}
