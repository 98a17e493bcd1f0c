package app.download;

import android.content.Context;
import android.os.Handler;

import app.util.collections.BooleanRef;

import checks.ArgChecks;

import unit.UnitValue;

import functions.PairAction;

public final class DownloadStarter {
    public final Context context;
    public final DownloadItem items;
    public final Handler handler;
    public final PairAction<DownloadItem, Boolean, UnitValue> callback;
    public DownloadStarter(Context context, DownloadItem downloadItems, Handler handler, PairAction<? super DownloadItem, ? super Boolean,UnitValue> callback) {
        ArgChecks.checkNotNullParameter(context, "context");
        ArgChecks.checkNotNullParameter(downloadItems, "downloadItems");
        ArgChecks.checkNotNullParameter(handler, "handler");
        this.context = context;
        this.items = downloadItems;
        this.handler = handler;
        this.callback = (PairAction<DownloadItem, Boolean, UnitValue>)callback;
        BooleanRef cancelFlag = new BooleanRef();
        // Work starts as soon as the object is built. Each starter gets its own cancel flag,
        // shared with the task. callback is not null-checked, and ErrorRunnable invokes it
        // unconditionally.
        new Thread(new DownloadTask(this, cancelFlag)).start();
    }
}
