/*
 * Recycles byte buffers within a total byte budget given by sizeLimit. Returned buffers are kept
 * in two lists, one in arrival order and one sorted by length. getBuf takes the smallest stored
 * buffer of at least len bytes, and returnBuf evicts the oldest buffers once the total exceeds the
 * limit.
 */
package vn.com.mimenix.clipvn.voley.toolbox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ByteArrayPool {

    protected static final Comparator<byte[]> BYTE_ARRAY_COMPARATOR = new ByteArrayLengthComparator();

    private List<byte[]> bufferArrivalList = new LinkedList<>();

    private List<byte[]> bufferSizeList = new ArrayList<>(64);

    private int currentSize = 0;

    private final int sizeLimit;

    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /**
     * The buffer returned can be longer than len. With stored lengths 64 and 256 and a len of 100,
     * the 256 buffer is returned.
     */
    public synchronized byte[] getBuf(int len) {
        for (int i = 0; i < bufferSizeList.size(); i++) {
            byte[] buf = bufferSizeList.get(i);
            if (buf.length >= len) {
                currentSize -= buf.length;
                bufferSizeList.remove(i);
                bufferArrivalList.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }

    public synchronized void returnBuf(byte[] buf) {
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        bufferArrivalList.add(buf);
        int pos = Collections.binarySearch(bufferSizeList, buf, BYTE_ARRAY_COMPARATOR);
        if (pos < 0) {
            // On a miss, binarySearch returns -(insertion point) - 1, so -pos - 1 recovers the
            // position that keeps the list sorted.
            pos = -pos - 1;
        }
        bufferSizeList.add(pos, buf);
        currentSize += buf.length;
        trim();
    }

    private synchronized void trim() {
        // Evicts the oldest buffers first; with a limit of 1000 holding 600 and then 500 bytes,
        // the 600-byte buffer goes.
        while (currentSize > sizeLimit) {
            byte[] buf = bufferArrivalList.remove(0);
            bufferSizeList.remove(buf);
            currentSize -= buf.length;
        }
    }
}
