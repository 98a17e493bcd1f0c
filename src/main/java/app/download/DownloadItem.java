/*
 * Base type for one download, holding its URL, file name, destination path, active flag and
 * optional hooks, and declaring the start, progress and result callbacks a subclass must supply.
 */
package app.download;

import java.io.Serializable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class DownloadItem implements Serializable {
    public boolean active;
    public String url;
    public String fileName;
    public String destinationPath;
    public Function0<Unit> handle;
    public abstract void onProgress(float progress);
    public abstract void onResult(DownloadResult result);
    public abstract void onStart();
    public Function0<Unit> onComplete;
    public Function1<? super Long,Unit> onSizeKnown;
    /**
     * Throws instead of returning null when url was never set, as a Kotlin lateinit property does;
     * the trailing throw null is never reached.
     */
    public final String getUrl() {
        String url = this.url;
        if (url != null) { return url; }
        Intrinsics.throwUninitializedProperty("url");
        throw null;
    }
    public DownloadItem() { active = true; }
}
