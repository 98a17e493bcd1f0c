/*
 * Declares a buffered byte source that is both an Okio Source and an NIO ReadableByteChannel. It
 * reads fixed-size integers (readIntLe and readShortLe alongside readInt and readShort), decimal
 * longs, UTF-8 text and byte ranges, and looks ahead with indexOf and rangeEquals.
 */
package app.io;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import okio.Source;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer buffer();

    boolean exhausted();

    /**
     * Only require, readByteArray and the two readFully overloads declare EOFException; the other
     * methods declare no checked exception.
     */
    void require(long byteCount) throws EOFException;

    byte readByte();

    int readIntLe();

    int readInt();

    short readShortLe();

    short readShort();


    void skip(long byteCount);

    ByteString readByteString(long byteCount);

    byte[] readByteArray(long byteCount) throws EOFException;

    long readDecimalLong();

    String readUtf8Line();

    String readUtf8(long byteCount);

    String readString(Charset charset);

    long indexOf(byte b);

    boolean rangeEquals(long offset, ByteString bytes);

    void readFully(Buffer sink, long byteCount) throws EOFException;

    void readFully(byte[] sink) throws EOFException;

    long readLong();
}
