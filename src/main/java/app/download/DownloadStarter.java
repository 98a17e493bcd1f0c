/*
 * Starts one download as soon as it is constructed. It checks that the context, item and handler
 * are non-null, stores them with the completion callback, and runs a DownloadTask on a new thread
 * with a fresh cancel flag. ErrorRunnable, ProgressRunnable and SizeRunnable read the stored
 * fields through their owner reference.
 */
package app.download;

import android.content.Context;
import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DownloadStarter {
    public final Context context;
    public final DownloadItem items;
    public final Handler handler;
    public final Function2<DownloadItem, Boolean, Unit> callback;
    public DownloadStarter(Context context, DownloadItem downloadItems, Handler handler, Function2<? super DownloadItem, ? super Boolean,Unit> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(downloadItems, "downloadItems");
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.context = context;
        this.items = downloadItems;
        this.handler = handler;
        // Unchecked cast that narrows the wildcard types of the callback.
        this.callback = (Function2<DownloadItem, Boolean, Unit>)callback;
        // A new flag for each download, starting false, so canceling one item leaves the others
        // unaffected.
        Ref.BooleanRef cancelFlag = new Ref.BooleanRef();
        new Thread(new DownloadTask(this, cancelFlag)).start();
    }
}
