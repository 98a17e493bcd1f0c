package app.download;

import app.util.collections.BooleanRef;

import checks.ArgChecks;

public final class ErrorRunnable implements Runnable {
    public final DownloadStarter owner;
    public final BooleanRef canceled;
    public final Exception error;
    @Override
    public final void run() {
        DownloadStarter owner = this.owner;
        BooleanRef canceled = this.canceled;
        Exception error = this.error;
        ArgChecks.checkNotNullParameter(owner, "this$0");
        ArgChecks.checkNotNullParameter(canceled, "$isCanceled");
        ArgChecks.checkNotNullParameter(error, "$e");
        owner.items.getClass();
        // The owner callback runs before onResult; with DownloadManager's callback the queue has
        // already moved on when the listener gets the result.
        owner.callback.invoke(owner.items, false);
        // A set cancel flag turns any error into CANCELED; the message is prefix, space, then
        // getMessage(), e.g. "Download Error : timeout", or "null" when absent.
        owner.items.onResult(new DownloadResult(
            canceled.value ? DownloadResult.DownloadStatus.CANCELED : DownloadResult.DownloadStatus.FAILURE,
            new StringBuilder().append(canceled.value ? "Download Canceled :" : "Download Error :").append(' ').append((Object) error.getMessage()).toString(),
            null
        ));
    }
    public ErrorRunnable(DownloadStarter owner, BooleanRef canceled,Exception error) {
        this.owner = owner;
        this.canceled = canceled;
        this.error = error;
    }
}
