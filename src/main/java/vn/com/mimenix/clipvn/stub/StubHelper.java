/*
 * Its single method always throws NullPointerException, since throwing null raises one.
 */
package vn.com.mimenix.clipvn.stub;

public class StubHelper {
    public void unimplemented() {
        throw null;
    }
}
