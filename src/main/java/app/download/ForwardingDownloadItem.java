/*
 * Adapts a DownloadRequest to a DownloadItem by forwarding start, progress and result events to
 * the request's listener. The listener is read on each call, so it can be set or replaced later,
 * and events are dropped while it is null.
 */
package app.download;

public final class ForwardingDownloadItem extends DownloadItem {
    @Override
    public void onResult(DownloadResult result) {
        DownloadItem listener = request.listener;
        if (listener != null) { listener.onResult(result); }
    }
    @Override
    public void onStart() {
        DownloadItem listener = request.listener;
        if (listener != null) { listener.onStart(); }
    }
    @Override
    public void onProgress(float progress) {
        DownloadItem listener = request.listener;
        if (listener != null) { listener.onProgress(progress); }
    }
    public final DownloadRequest request;
    public ForwardingDownloadItem(DownloadRequest request) {
        super();
        this.request = request;
    }
}
