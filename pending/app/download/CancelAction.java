package app.download;

import android.util.Log;

import app.util.collections.ArityLambda;
import app.util.collections.BooleanRef;
import app.util.collections.ObjectRef;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;

import unit.UnitValue;

import functions.Provider;

/**
 * Cancels a running download by setting the flag, dropping the connection, closing the output
 * stream and deleting the partial file.
 */
public final class CancelAction extends ArityLambda implements Provider {
    @Override
    public Object invoke() {
        try {
            Log.w("Download", "canceled");
            // The flag is set before disconnecting, so any error the disconnect causes is already
            // seen as a cancel.
            cancelFlag.value = true;
            connection.disconnect();
            outputRef.value.close();
            file.delete();
            return UnitValue.INSTANCE;
        } catch (Throwable e) {
            // Any failure, including an IOException from close, reaches the caller unchecked.
            throw sneakyThrow(e);
        }
    }
    public final BooleanRef cancelFlag;
    public final HttpURLConnection connection;
    public final ObjectRef<FileOutputStream> outputRef;
    public final File file;
    public CancelAction(BooleanRef cancelFlag, HttpURLConnection connection, ObjectRef<FileOutputStream> outputRef, File file) {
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
