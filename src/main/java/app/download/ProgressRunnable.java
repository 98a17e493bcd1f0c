/*
 * Delivers one progress update to the owner's item as the fraction progress divided by total.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;
public final class ProgressRunnable implements Runnable {
    public final DownloadStarter owner;
    public final int total;
    public final float progress;
    @Override
    public final void run() {
        DownloadStarter owner = this.owner;
        int total = this.total;
        float progress = this.progress;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // A zero total reports 0 instead of dividing; for example, progress 512 over total 2048
        // gives 0.25.
        owner.items.onProgress(total == 0 ? 0f : progress / total);
    }
    public ProgressRunnable(DownloadStarter owner, int total, float progress) {
        this.owner = owner;
        this.total = total;
        this.progress = progress;
    }
}
