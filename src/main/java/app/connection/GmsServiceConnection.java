package app.connection;

import android.content.ServiceConnection;

/**
 * A connection that the Play services client binds and releases itself, so the tracker passes it
 * straight to the system and keeps no record of it.
 */
public abstract class GmsServiceConnection implements ServiceConnection {
}
