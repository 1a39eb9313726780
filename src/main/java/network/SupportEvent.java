package network;

/** Posted on the event bus when the support chat has news (a support push): an open chat loads the new messages. */
public final class SupportEvent {
}
