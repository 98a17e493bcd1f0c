/*
 * Cancels a running download when invoked. It logs a warning, raises the shared cancel flag,
 * disconnects the HTTP connection, closes the output stream held in the shared reference and
 * deletes the partial file. Any exception, checked or not, is rethrown unchanged through
 * sneakyThrow.
 */
package app.download;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class CancelAction extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        try {
            Log.w("Download", "canceled");
            // The flag is raised before the connection is dropped, so code that reads it after the
            // resulting read failure, such as ErrorRunnable, can tell a cancel from an error.
            cancelFlag.element = true;
            connection.disconnect();
            // The element is read at call time, so the stream assigned after this action was built
            // is the one closed; a null element throws and the file is not deleted.
            outputRef.element.close();
            file.delete();
            return Unit.INSTANCE;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }
    public final Ref.BooleanRef cancelFlag;
    public final HttpURLConnection connection;
    public final Ref.ObjectRef<FileOutputStream> outputRef;
    public final File file;
    public CancelAction(Ref.BooleanRef cancelFlag, HttpURLConnection connection, Ref.ObjectRef<FileOutputStream> outputRef, File file) {
        super(0);
        this.cancelFlag = cancelFlag;
        this.connection = connection;
        this.outputRef = outputRef;
        this.file = file;
    }
    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
