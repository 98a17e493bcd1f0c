/*
 * Wraps Context.bindService and unbindService behind a process-wide singleton, recording each
 * binding of a connection other than GmsServiceConnection in boundConnections. unbind can then
 * tell tracked connections from untracked ones. bind refuses packages flagged as stopped, and it
 * removes the map entry again when binding throws or returns false. GmsServiceConnection instances
 * skip the map on both the bind and the unbind path.
 */
package app.connection;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.wrappers.Wrappers;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

public class ConnectionTracker {
    public static volatile ConnectionTracker instance;
    public static final Object lock = new Object();
    @NonNull
    public ConcurrentHashMap<ServiceConnection, ServiceConnection> boundConnections = new ConcurrentHashMap<>();

    @NonNull
    public static ConnectionTracker getInstance() {
        // Double-checked locking: because the field is volatile, an instance built inside the lock
        // is visible to threads that skip the lock.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker connectionTracker = instance;
        Preconditions.checkNotNull(connectionTracker);
        return connectionTracker;
    }

    @SuppressLint({"UntrackedBindService"})
    public final boolean bind(Context context, String callerName, Intent intent, ServiceConnection serviceConnection, int flags, boolean flag) {
        ServiceConnection putIfAbsent;
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            try {
                // If the package cannot be found, the NameNotFoundException is ignored and binding
                // goes ahead.
                if ((Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        if (serviceConnection instanceof GmsServiceConnection) {
            return context.bindService(intent, serviceConnection, flags);
        }
        ConcurrentHashMap<ServiceConnection, ServiceConnection> concurrentHashMap = this.boundConnections;
        // Key and value are the same object. The warning fires only when an equal but distinct
        // connection is already stored, so rebinding the identical object stays silent.
        putIfAbsent = concurrentHashMap.putIfAbsent(serviceConnection, serviceConnection);
        if (putIfAbsent != null && serviceConnection != putIfAbsent) {
            Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, callerName, intent.getAction()));
        }
        boolean bindService;
        try {
            bindService = context.bindService(intent, serviceConnection, flags);
        } catch (Throwable t) {
            // The entry is dropped before rethrowing, so a bind that throws does not stay tracked.
            this.boundConnections.remove(serviceConnection, serviceConnection);
            throw t;
        }
        if (!bindService) {
            this.boundConnections.remove(serviceConnection, serviceConnection);
            return false;
        }
        return true;
    }

    @SuppressLint({"UntrackedBindService"})
    public void unbind(@NonNull Context context, @NonNull ServiceConnection serviceConnection) {
        // A tracked connection is unbound through the stored instance. The finally block removes
        // it from the map even if unbindService throws something other than the three ignored
        // exceptions.
        if (!(serviceConnection instanceof GmsServiceConnection) && this.boundConnections.containsKey(serviceConnection)) {
            try {
                ServiceConnection tracked = this.boundConnections.get(serviceConnection);
                try {
                    context.unbindService(tracked);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
                }
            } finally {
                this.boundConnections.remove(serviceConnection);
            }
            return;
        }
        // Untracked and Gms connections are unbound directly, and the same three exceptions are
        // swallowed.
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
        }
    }
}
