package app.broadcast;

/**
 * Names the scope a ScopedReceiver reports for; the receiver only keeps it.
 */
public final class EventDispatcher {
    public final String scope;

    public EventDispatcher(String scope) {
        this.scope = scope;
    }
}
