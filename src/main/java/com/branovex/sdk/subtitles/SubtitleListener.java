/*
 * Empty package-private interface that declares no methods.
 */
package com.branovex.sdk.subtitles;

interface SubtitleListener {
}
