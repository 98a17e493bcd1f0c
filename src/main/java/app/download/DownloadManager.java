/*
 * Runs queued downloads one at a time. enqueue can append an item, and when nothing is running it
 * marks the manager busy and hands the head of the queue to a DownloadStarter. When the starter
 * reports that item done, the callback clears busy, removes the item and calls enqueue again with
 * no item, so the next queued download starts. An empty queue ends the chain.
 */
package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import options.ManagerOptions;

public final class DownloadManager {

    public static DownloadManager instance;

    public Context context;
    public final ArrayList<DownloadItem> queue;
    public final Handler handler;
    /**
     * True from the moment a download starts until its ItemDone callback runs, and the only guard
     * against two items running at once.
     */
    public boolean busy;

    public DownloadManager(Context context, ManagerOptions opts) {
        this.context = context;
        this.queue = new ArrayList<DownloadItem>();
        // Handler bound to the main looper, passed to each starter.
        this.handler = new Handler(Looper.getMainLooper());
    }
    // Starts the first queued item when no download is running.
    public final void enqueue(DownloadItem item, boolean add) {
        // A null item or add=false only tries to start the next queued item.
        if (add && item != null) { queue.add(item); }
        if (busy
            || queue.isEmpty()
            ) return;
        busy = true;
        Context context = this.context;
        List list = this.queue;
        Intrinsics.checkNotNullParameter(list, "$this$first");
        // Never reached here, because the empty check above has already returned.
        if (list.isEmpty()) { throw new NoSuchElementException("List is empty."); }
        DownloadItem first = (DownloadItem) list.get(0);
        Handler handler = this.handler;
        final class ItemDone extends Lambda implements Function2 {
            @Override
            public Object invoke(Object value, Object flag) { return onItemDone((DownloadItem)value, ((Boolean)flag).booleanValue()); }
            Unit onItemDone(DownloadItem downloadItems, boolean flag) {
                Intrinsics.checkNotNullParameter(downloadItems, "downloadItems");
                DownloadManager manager = DownloadManager.this;
                manager.busy = false;
                // The finished item stays at the head of the queue until this removal, so it is
                // not started a second time.
                manager.queue.remove(downloadItems);
                DownloadManager.this.enqueue(null, false);
                return Unit.INSTANCE;
            }
            public ItemDone() { super(2); }
        } ItemDone callback = new ItemDone();
        // The starter's constructor starts the work on a new thread, and the object is not kept.
        new DownloadStarter(context, first, handler, callback);
    }
}
