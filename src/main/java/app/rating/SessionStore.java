package app.rating;

/**
 * The main screen's session holder, created with the screen's view. It keeps nothing yet.
 */
public final class SessionStore {
}
