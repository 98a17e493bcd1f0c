/*
 * Serializable outcome of one download, made of a status, a message that must be non-null, and a
 * file that may be null, as in the results ErrorRunnable builds.
 */
package app.download;

import java.io.File;
import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadResult implements Serializable {
    public final DownloadStatus status;
    public final String message;
    public final File file;

    public enum DownloadStatus { SUCCESS, FAILURE, CANCELED }

    public DownloadResult(DownloadStatus status, String message, File file) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.status = status;
        this.message = message;
        this.file = file;
    }
    
    @Override
    public String toString() { return ("{"+status+","+message+","+file+"}"); }
    
}
