// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.ads.internal;

import android.os.RemoteException;

/** A call on a listener that may live in another process. */
public interface RemoteCallback<T> {
    void invoke(T delegate) throws RemoteException;
}
