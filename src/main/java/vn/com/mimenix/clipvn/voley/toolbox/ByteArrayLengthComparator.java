/*
 * Orders byte arrays by length, shortest first, to keep lists sorted by size.
 */
package vn.com.mimenix.clipvn.voley.toolbox;

import java.util.Comparator;

final class ByteArrayLengthComparator implements Comparator<byte[]> {

    @Override
    public int compare(byte[] lhs, byte[] rhs) {
        return lhs.length - rhs.length;
    }
}
