/*
 * Holds a download URL that must be non-null, an enabled flag that starts true, and the listener
 * that ForwardingDownloadItem forwards events to.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;
public final class DownloadRequest {
    public final String url;
    public boolean enabled;
    public DownloadItem listener;
    public DownloadRequest(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        enabled = true;
    }
}
