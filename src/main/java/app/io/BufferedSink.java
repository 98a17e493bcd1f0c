/*
 * Declares a buffered byte sink that can be used both as an Okio Sink and as an NIO
 * WritableByteChannel; every write method returns the sink itself, so calls can be chained.
 */
package app.io;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import okio.Source;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    Buffer buffer();

    BufferedSink write(byte[] source);

    BufferedSink writeByte(int b);

    BufferedSink writeShort(int s);

    BufferedSink writeInt(int i);

    BufferedSink writeDecimalLong(long v);

    BufferedSink writeUtf8(String string);

    BufferedSink emitCompleteSegments();

    BufferedSink emit();

    /**
     * Redeclared without a throws clause, so callers of flush need not catch IOException.
     */
    @Override
    void flush();
}
