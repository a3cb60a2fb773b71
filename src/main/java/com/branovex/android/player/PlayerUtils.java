/*
 * Package-private class with no members beyond the default constructor.
 */
package com.branovex.android.player;

class PlayerUtils {
}
