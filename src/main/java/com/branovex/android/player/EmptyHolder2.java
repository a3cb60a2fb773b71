/*
 * Declares a package-private class with no fields, methods or behavior.
 */
package com.branovex.android.player;

class EmptyHolder2 {
}
