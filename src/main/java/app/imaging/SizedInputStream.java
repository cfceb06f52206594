/*
 * InputStream that passes every read, skip, mark, reset and close to a wrapped stream. The
 * exception is available, which reports a fixed length given at construction.
 */
package app.imaging;

import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream from a given wrapped stream with a given length.
 */
public class SizedInputStream extends InputStream {

    public final InputStream wrapped;
    /**
     * Reported by available; it is not compared with what the wrapped stream actually holds.
     */
    public final int length;

    public SizedInputStream(InputStream wrapped, int length) {
        this.wrapped = wrapped;
        this.length = length;
    }

    @Override
    public int available() {
        // Always returns the construction length and does not drop as bytes are read, so a caller
        // sizing a buffer from it gets the full length.
        return this.length;
    }

    @Override
    public void close() throws IOException {
        this.wrapped.close();
    }

    @Override
    public void mark(int readlimit) {
        this.wrapped.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return this.wrapped.markSupported();
    }

    @Override
    public int read() throws IOException {
        return this.wrapped.read();
    }

    @Override
    public void reset() throws IOException {
        this.wrapped.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        return this.wrapped.skip(byteCount);
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return this.wrapped.read(buffer);
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        return this.wrapped.read(buffer, byteOffset, byteCount);
    }
}
