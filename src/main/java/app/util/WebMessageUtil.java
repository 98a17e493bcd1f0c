/*
 * These helpers call into a delegate held in an AtomicReference, compare values safely when either
 * may be null, read and write unsigned 32-bit little-endian values, and build JavaScript call text
 * handed to a ScriptSink for evaluation.
 */
package app.util;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import app.ads.internal.RemoteCallback;
import app.ads.internal.ScriptSink;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public class WebMessageUtil {
    /**
     * An empty reference does nothing. RemoteException is logged as an error and
     * NullPointerException as a warning. Any other exception propagates.
     */
    public static <InterfaceType> void invokeSafely(AtomicReference<InterfaceType> weakReference, RemoteCallback<InterfaceType> action) {
        InterfaceType delegate = weakReference.get();
        if (delegate == null) {
            return;
        }
        try {
            action.invoke(delegate);
        } catch (RemoteException e) {
            AdLogger.error("#007 Could not call remote method.", e);
        } catch (NullPointerException e) {
            AdLogger.warn("NullPointerException occurs when invoking a method from a delegating listener.", e);
        }
    }

    public static boolean equalsNullSafe(@Nullable Object a, @Nullable Object b) {
        // This covers both values being null. A null a with a non-null b falls through to false,
        // and otherwise a.equals decides.
        if (a == b) {
            return true;
        }
        if (a != null) {
            return a.equals(b);
        }
        return false;
    }

    public static long readUint32LE(byte[] data, int offset) {
        // Each byte is masked before shifting, so the value stays unsigned. For example, bytes 01
        // 00 00 80 give 2147483649.
        long result = (((long) (data[offset] & 255)) | (((long) (data[offset + 1] & 255)) << 8) | (((long) (data[offset + 2] & 255)) << 16) | (((long) (data[offset + 3] & 255)) << 24)) & 4294967295L;
        return result;
    }

    public static void dispatchCallback(ScriptSink executor, String callbackName, String jsonArg) {
        int nameLength = callbackName.length();
        // String.valueOf turns a null argument into "null", which has 4 characters. The extra 3
        // characters of capacity are for "(" and ");".
        int argLength = String.valueOf(jsonArg).length();
        executor.evaluate(BuilderUtil.concat(new StringBuilder(nameLength + 3 + argLength), callbackName, "(", jsonArg, ");"));
    }

    public static void dispatchAfmaEvent(ScriptSink executor, String eventName, JSONObject arg) {
        String jsonString = arg.toString();
        StringBuilder script = new StringBuilder();
        // When window.AFMA_ReceiveMessage is undefined, the empty function takes its place, so the
        // script does nothing instead of throwing. eventName goes between single quotes as is, so
        // it must contain no single quote. For example, "show" with {} gives
        // (window.AFMA_ReceiveMessage || function() {})('show',{});
        script.append("(window.AFMA_ReceiveMessage || function() {})('");
        script.append(eventName);
        script.append("',");
        script.append(jsonString);
        script.append(");");
        String scriptString = script.toString();
        AdLogger.debug("Dispatching AFMA event: ".concat(String.valueOf(scriptString)));
        executor.evaluate(scriptString);
    }

    /**
     * Only the low 32 bits are written, least significant byte first. For example, 0x12345678
     * becomes 78 56 34 12, which is the inverse of readUint32LE.
     */
    public static void writeUint32LE(byte[] dest, long value, int offset) {
        long value2 = value;
        for (int i = 0; i < 4; i++) {
            dest[offset + i] = (byte) ((int) (value2 & 255));
            value2 >>= 8;
        }
    }
}
