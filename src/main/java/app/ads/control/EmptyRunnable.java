/*
 * A do-nothing Runnable shared through one INSTANCE.
 */
package app.ads.control;

public final class EmptyRunnable implements Runnable {
    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    @Override
    public final void run() {
    }
}
