/*
 * Reports a failed or canceled download. It first tells the owner's callback that the item is done
 * with flag false, then gives the item a DownloadResult with no file.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
public final class ErrorRunnable implements Runnable {
    public final DownloadStarter owner;
    public final Ref.BooleanRef canceled;
    public final Exception error;
    @Override
    public final void run() {
        DownloadStarter owner = this.owner;
        Ref.BooleanRef canceled = this.canceled;
        Exception error = this.error;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(canceled, "$isCanceled");
        Intrinsics.checkNotNullParameter(error, "$e");
        owner.items.getClass();
        // With DownloadManager's callback, this frees the queue and may start the next item before
        // onResult runs.
        owner.callback.invoke(owner.items, false);
        // The cancel flag picks both status and prefix: CANCELED with "Download Canceled :
        // <message>", otherwise FAILURE with "Download Error : <message>"; a null message is shown
        // as null.
        owner.items.onResult(new DownloadResult(
            canceled.element ? DownloadResult.DownloadStatus.CANCELED : DownloadResult.DownloadStatus.FAILURE,
            new StringBuilder().append(canceled.element ? "Download Canceled :" : "Download Error :").append(' ').append((Object) error.getMessage()).toString(),
            null
        ));
    }
    public ErrorRunnable(DownloadStarter owner, Ref.BooleanRef canceled,Exception error) {
        this.owner = owner;
        this.canceled = canceled;
        this.error = error;
    }
}
