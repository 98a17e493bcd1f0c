/*
 * Passes a known download size to the item's onSizeKnown hook when one is set, reading the hook at
 * run time.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
public final class SizeRunnable implements Runnable {
    public final DownloadStarter owner;
    public final long size;
    @Override
    public final void run() {
        DownloadStarter owner = this.owner;
        long size = this.size;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        DownloadItem item = owner.items;
        // getClass() throws on a null item before the hook is read.
        item.getClass();
        Function1<? super Long,Unit> sizeListener = item.onSizeKnown;
        // The long size is boxed to a Long for the Function1 hook.
        if (sizeListener != null) { sizeListener.invoke(size); }
    }
    public SizeRunnable(DownloadStarter owner, long size) {
        this.owner = owner;
        this.size = size;
    }
}
