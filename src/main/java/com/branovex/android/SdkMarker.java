/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.branovex.android;

class SdkMarker {
}
