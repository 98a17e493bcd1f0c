/*
 * Wraps an Okio Sink so that each write chunk, each flush and the close run inside an AsyncTimeout
 * enter/exit window. If a failing call throws an IOException and exit reports that the deadline
 * passed, the failure is replaced by the timeout's exception; any other failure is rethrown
 * unchanged. A call that succeeds while exit still reports a timeout throws a timeout exception
 * built from null. Because these overrides declare no exceptions, checked ones are rethrown
 * through sneakyThrow.
 */
package app.io;

import okio.AsyncTimeout;
import okio.Buffer;
import okio.Segment;
import okio.Sink;
import okio.Source;
import okio.Timeout;

import java.io.IOException;

public class TimeoutSink implements Sink {
    public final AsyncTimeout timeout;
    public final Sink delegate;

    public TimeoutSink(AsyncTimeout timeout, Sink sink) {
        this.timeout = timeout;
        this.delegate = sink;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        Util.checkOffsetAndCount(source.size(), 0L, byteCount);

        while(true) {
            while (byteCount > 0) {
                // Take whole segments up to 64 KiB, but never more than byteCount.
                long toWrite = 0L;
                Segment s;
                // Sums segment lengths from the head and stops once the running sum covers
                // byteCount. For example, with 8192-byte segments and byteCount 20000, the sum is
                // 16384 after two segments and 24576 after three, so toWrite is cut to 20000.
                for (s = source.head; toWrite < 65536L; s = s.next) {
                    toWrite += (long) (s.limit - s.pos);
                    if (toWrite >= byteCount) {
                        toWrite = byteCount;
                        break;
                    }
                }

                // Each chunk gets its own enter/exit window, so the deadline limits a single
                // delegate write rather than the whole call.
                timeout.enter();

                try {
                    try {
                        delegate.write(source, toWrite);
                    } catch (Throwable cause) {
                        // Because of the short-circuit, exit runs here only for IOExceptions, and
                        // its result decides whether the cause is swapped for a timeout exception.
                        throw cause instanceof IOException && timeout.exit()
                                ? timeout.access$newTimeoutException((IOException) cause) : cause;
                    }
                } catch (Throwable failure) {
                    // This outer catch calls exit for every failure, so the window is closed even
                    // when the inner catch skipped exit for an error that is not an IOException.
                    timeout.exit();
                    throw sneakyThrow(failure);
                }
                byteCount -= toWrite;
                // A chunk that was written but overran the deadline stops the remaining chunks.
                if (timeout.exit()) throw sneakyThrow(timeout.access$newTimeoutException(null));
            }

            return;
        }
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public String toString() {
        return "AsyncTimeout.sink(" + delegate + ")";
    }

    @Override
    public void close() {
        // Close runs as one timed call, wrapped the same way as a write chunk; flush below does
        // the same.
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
        if (timeout.exit()) throw sneakyThrow(timeout.access$newTimeoutException(null));
    }

    @Override
    public void flush() {
        timeout.enter();

        try {
            try {
                this.delegate.flush();
            } catch (Throwable cause) {
                throw cause instanceof IOException && timeout.exit()
                        ? timeout.access$newTimeoutException((IOException) cause) : cause;
            }
        } catch (Throwable failure) {
            timeout.exit();
            throw sneakyThrow(failure);
        }
        if (timeout.exit()) throw sneakyThrow(timeout.access$newTimeoutException(null));
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
