/*
 * A ByteArrayOutputStream whose backing arrays are borrowed from a ByteArrayPool instead of being
 * allocated directly. Each write grows the buffer through the pool first, handing the old array
 * back. close and finalize also return the current array to the pool.
 */
package vn.com.mimenix.clipvn.voley.toolbox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    private final ByteArrayPool pool;

    public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // Requests at least 256 bytes: a requested size of 10 still borrows a 256-byte buffer.
        buf = this.pool.getBuf(Math.max(size, 256));
    }

    /**
     * max is the number of extra bytes about to be written, not a total size.
     */
    private void ensureCapacity(int max) {
        if (count + max <= buf.length) {
            return;
        }
        // Asks for double the needed length so repeated small writes do not regrow every time:
        // count 200 plus 100 new bytes requests 600.
        byte[] newbuf = pool.getBuf((count + max) * 2);
        // The contents are copied before the old array goes back to the pool, because the pool may
        // hand that array to another user.
        System.arraycopy(buf, 0, newbuf, 0, count);
        pool.returnBuf(buf);
        buf = newbuf;
    }

    @Override
    public void close() throws IOException {
        pool.returnBuf(buf);
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        pool.returnBuf(buf);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        // Growing first means the parent write always finds room, so it never allocates a buffer
        // outside the pool itself.
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }
}
