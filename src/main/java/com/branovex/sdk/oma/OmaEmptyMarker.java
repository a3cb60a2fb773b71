/*
 * Declares an empty package-private class with no fields, methods or state.
 */
package com.branovex.sdk.oma;

class OmaEmptyMarker {
}
