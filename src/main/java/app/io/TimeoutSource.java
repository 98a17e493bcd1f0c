/*
 * Wraps an Okio Source so that each read and the close run inside one AsyncTimeout enter/exit
 * window. An IOException raised after the deadline becomes the timeout's exception, other failures
 * pass through unchanged, and a call that succeeds still fails if exit reports that the deadline
 * passed. Reads are not split into chunks: the whole byteCount goes to the delegate in one call.
 */
package app.io;

import okio.AsyncTimeout;
import okio.Buffer;
import okio.Segment;
import okio.Sink;
import okio.Source;
import okio.Timeout;

import java.io.IOException;

public class TimeoutSource implements Source {
    public final AsyncTimeout timeout;
    public final Source delegate;

    public TimeoutSource(AsyncTimeout timeout,  Source source) {
        this.timeout = timeout;
        this.delegate = source;
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        timeout.enter();

        long bytesRead;
        try {
            try {
                // The delegate's return value, including any end-of-input signal, is passed back
                // unchanged once the window closes without a timeout.
                bytesRead = this.delegate.read(sink, byteCount);
            } catch (Throwable cause) {
                throw cause instanceof IOException && timeout.exit()
                        ? timeout.access$newTimeoutException((IOException) cause) : cause;
            }
        } catch (Throwable failure) {
            timeout.exit();
            throw sneakyThrow(failure);
        }
        // A read that finished but overran the deadline is reported as a timeout with no cause;
        // bytes it already appended to sink stay there.
        if (timeout.exit()) throw sneakyThrow(timeout.access$newTimeoutException(null));

        return bytesRead;
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public String toString() {
        return "AsyncTimeout.source(" + delegate + ")";
    }

    @Override
    public void close() {
        // Closing is timed like a read.
        timeout.enter();

        try {
            try {
                this.delegate.close();
            } catch (Throwable cause) {
                throw cause instanceof IOException && timeout.exit()
                        ? timeout.access$newTimeoutException((IOException) cause) : cause;
            }
        } catch (Throwable failure) {
            timeout.exit();
            throw sneakyThrow(failure);
        }
        if (this.timeout.exit()) throw sneakyThrow(this.timeout.access$newTimeoutException(null));
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
