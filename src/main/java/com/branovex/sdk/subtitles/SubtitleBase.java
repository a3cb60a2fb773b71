/*
 * Empty package-private class with no fields or methods.
 */
package com.branovex.sdk.subtitles;

class SubtitleBase {
}
