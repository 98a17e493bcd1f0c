package app.ui.serverlist;

/**
 * Shared stateless instance, so callers never allocate a new one.
 */
public final class NoOpTabSelectedListener implements com.google.android.material.tabs.c_2.b_2 {
    public static final NoOpTabSelectedListener INSTANCE = new NoOpTabSelectedListener();
}
