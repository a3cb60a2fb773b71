/*
 * Exception carrying an integer severity and type plus an optional explicit cause message.
 * typeString and severityString turn the codes into labels, and getCauseMessage picks the text
 * describing the cause. toString joins the labels, the message and that cause text, and log writes
 * the summary through Logger at a level chosen by severity.
 */
package com.branovex.android.player.exceptions;

import com.branovex.utils.Logger;

/**
 * Base exception of the player, carrying a severity and a type.
 */
public class BranovexPlayerException extends Exception {

    /**
     * Type of errors in the SDK
     */
    public static final int TYPE_UNKNOWN = 0;
    /**
     * Type codes run from 0 to 30, each distinct, and are labelled by typeString; the message
     * constants below are plain strings, not codes.
     */
    public static final int TYPE_AUDIO_TRACK_INITIALIZATION = 1;
    public static final int TYPE_AUDIO_DECODER_INITIALIZATION = 2;
    public static final int TYPE_AUDIO_WRITE_ERROR = 3;
    public static final int TYPE_AUDIO_DECRYPTION_ERROR = 4;
    public static final int TYPE_VIDEO_DECODER_INITIALIZATION = 5;
    public static final int TYPE_VIDEO_DECRYPTION_ERROR = 6;

    public static final String MSG_MANIFEST_LOADING_FAILED = "Error while loading the manifest";
    public static final String MSG_VIDEO_DECODER_INITIALIZATION = "Error while initializing the video decoder";
    public static final int TYPE_MANIFEST_LOADING_FAILED = 7;
    public static final int TYPE_SDK_INIT_ERROR = 8;
    public static final int TYPE_NO_RENDERER_FOUND = 9;
    public static final int TYPE_NO_PLAYABLE_CONTENT = 10;
    public static final int TYPE_PLAYBACK_ERROR = 11;
    public static final int TYPE_API_MISMATCH = 12;
    public static final int TYPE_UNSUPPORTED_DRM = 13;
    public static final int TYPE_SDK_NOT_INITIALIZED = 14;
    public static final int TYPE_DRMTODAY_EXCEPTION = 15;
    public static final int TYPE_DOWNLOAD_ERROR = 16;
    public static final int TYPE_SECONDARY_DISPLAY = 17;
    public static final int TYPE_KEY_EXPIRED = 18;
    public static final int TYPE_DRM_KEY_DOWNLOAD_ERROR = 19;
    public static final int TYPE_CONNECTIVITY_LOST_ERROR = 20;
    public static final int TYPE_CONNECTIVITY_GAINED_INFO = 21;
    public static final int TYPE_BEHIND_LIVE_WINDOW = 22;
    public static final int TYPE_INVALID_PLAYER_LICENSE = 23;
    public static final int TYPE_DATA_DOWLOAD_ERROR = 24;
    public static final int TYPE_DRM_EXCEPTION = 25;
    public static final int TYPE_AUDIO_UNSUPPORTED = 26;
    public static final int TYPE_VIDEO_UNSUPPORTED = 27;
    public static final int TYPE_TEXT_UNSUPPORTED = 28;
    public static final int TYPE_USER_ID_NOT_PROVIDED = 29;
    public static final int TYPE_MANIFEST_PARSING_FAILED = 30;
    /**
     * Severity of {@link #getSeverity()} for informational messages.
     */
    public static final int SEVERITY_INFO = 0;
    /**
     * Severity of {@link #getSeverity()} for warnings.
     */
    public static final int SEVERITY_WARNING = 1;
    /**
     * Severity of {@link #getSeverity()} for errors.
     */
    public static final int SEVERITY_ERROR = 2;
    /**
     * Log tag used by every branch of log.
     */
    private static final String TAG = "BranovexPlayerException";
    /**
     * Severity and type are stored unchecked, so values outside the constants are accepted and
     * shown as UNKNOWN by the string helpers.
     */
    private final int severity;
    private final int type;
    /**
     * When non-null this replaces the cause-chain lookup in getCauseMessage.
     */
    private final String explicitCauseMessage;

    /**
     * Delegates with no cause and no explicit cause message.
     */
    public BranovexPlayerException(int severity, int type, String message) {
        this(severity, type, message, null, null);
    }

    /**
     * Delegates with no explicit cause message, so getCauseMessage falls back to the cause chain.
     */
    public BranovexPlayerException(int severity, int type, String message, Throwable cause) {
        this(severity, type, message, cause, null);
    }

    public BranovexPlayerException(int severity, int type, String message, Throwable cause, String explicitCauseMessage) {
        // Passing the cause to Exception makes it visible to getCause and to the chain walk in
        // getCauseMessage.
        super(message, cause);
        this.severity = severity;
        this.type = type;
        this.explicitCauseMessage = explicitCauseMessage;
    }

    /**
     * Private helper for toString; unmatched severities yield UNKNOWN.
     */
    private static String severityString(int severity) {
        switch (severity) {
            case SEVERITY_ERROR:
                return "ERROR";
            case SEVERITY_WARNING:
                return "WARNING";
            case SEVERITY_INFO:
                return "INFO";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Public so a type code can be labelled without an exception instance; any value without a
     * case, such as a negative one or one above 30, returns UNKNOWN.
     */
    public static String typeString(int type) {
        switch (type) {
            case TYPE_UNKNOWN:
                return "UNKNOWN";
            case TYPE_PLAYBACK_ERROR:
                return "PLAYER_ERROR";
            case TYPE_AUDIO_TRACK_INITIALIZATION:
                return "AUDIO_TRACK_INIT";
            case TYPE_AUDIO_DECODER_INITIALIZATION:
                return "AUDIO_DECODER_INIT";
            case TYPE_AUDIO_WRITE_ERROR:
                return "AUDIO_WRITE";
            case TYPE_AUDIO_DECRYPTION_ERROR:
                return "AUDIO_DECRYPTION";
            case TYPE_VIDEO_DECODER_INITIALIZATION:
                return "VIDEO_DECODER_INIT";
            case TYPE_VIDEO_DECRYPTION_ERROR:
                return "VIDEO_DECRYPTION";
            case TYPE_MANIFEST_LOADING_FAILED:
                return "MANIFEST_LOADING_FAILED";
            case TYPE_SDK_INIT_ERROR:
                return "INIT_ERROR";
            case TYPE_NO_RENDERER_FOUND:
                return "NO_RENDERER";
            case TYPE_NO_PLAYABLE_CONTENT:
                return "NO_PLAYABLE_CONTENT";
            case TYPE_API_MISMATCH:
                return "API_MISPATCH";
            case TYPE_UNSUPPORTED_DRM:
                return "UNSUPPORTED_DRM";
            case TYPE_SDK_NOT_INITIALIZED:
                return "NOT_INITIALIZED";
            case TYPE_DRMTODAY_EXCEPTION:
                return "DRMTODAY_ERROR";
            case TYPE_DOWNLOAD_ERROR:
                return "DOWNLOAD_ERROR";
            case TYPE_SECONDARY_DISPLAY:
                return "DISPLAY_ERROR";
            case TYPE_KEY_EXPIRED:
                return "KEY_EXPIRED";
            case TYPE_DRM_KEY_DOWNLOAD_ERROR:
                return "TYPE_DRM_KEY_DOWNLOAD_ERROR";
            case TYPE_CONNECTIVITY_LOST_ERROR:
                return "CONNECTIVITY_LOST";
            case TYPE_CONNECTIVITY_GAINED_INFO:
                return "CONNECTIVITY_GAINED";
            case TYPE_BEHIND_LIVE_WINDOW:
                return "BEHIND_LIVE_WINDOW";
            case TYPE_INVALID_PLAYER_LICENSE:
                return "INVALID_LICENSE";
            case TYPE_DRM_EXCEPTION:
                return "DRM_ERROR";
            case TYPE_AUDIO_UNSUPPORTED:
                return "TYPE_AUDIO_UNSUPPORTED";
            case TYPE_VIDEO_UNSUPPORTED:
                return "TYPE_VIDEO_UNSUPPORTED";
            case TYPE_TEXT_UNSUPPORTED:
                return "TYPE_TEXT_UNSUPPORTED";
            case TYPE_USER_ID_NOT_PROVIDED:
                return "TYPE_USER_ID_NOT_PROVIDED";
            case TYPE_MANIFEST_PARSING_FAILED:
                return "TYPE_MANIFEST_PARSING_FAILED";
        }
        return "UNKNOWN";
    }

    /**
     * Returns the explicit cause message if set, otherwise the message of the root cause,
     * falling back to this exception's message.
     *
     * @return a string representation of the cause message
     */
    public String getCauseMessage() {
        // An explicit cause message wins even when a cause throwable was also given.
        if (explicitCauseMessage != null) {
            return explicitCauseMessage;
        }
        // Walks the cause chain from this exception, but only the innermost throwable, the one
        // whose getCause is null, has its message checked; intermediate messages are skipped.
        // Example: A("play") caused by B("io") caused by C("timeout") returns "timeout"; if C's
        // message is null the loop ends and A's "play" is returned.
        Throwable throwable = this;
        String msg;
        do {
            // Get the first cause in the stack.
            if (throwable.getCause() == null) {
                msg = throwable.getMessage();
                if (msg != null) {
                    return msg;
                }
            }
            throwable = throwable.getCause();
        } while (throwable != null);
        // Reached when the innermost message is null; if this exception also has no cause and a
        // null message, null is returned.
        return getMessage();
    }

    /**
     * Returns a numeric value indicating the severity of this exception.
     *
     * @return a numeric value representing the severity
     * @see #SEVERITY_INFO
     * @see #SEVERITY_WARNING
     * @see #SEVERITY_ERROR
     */
    public int getSeverity() {
        return severity;
    }

    /**
     * Returns a numeric value indicating the type of exception represented by this exception.
     *
     * @return a numeric value
     * @see #TYPE_PLAYBACK_ERROR
     */
    public int getType() {
        return type;
    }

    /**
     * Logs the {@link #toString()} summary of the exception by its severity level.
     */
    public void log() {
        // Errors and unhandled severities pass getCause to Logger.error so the cause is logged
        // with the summary; warnings and infos log only the summary string.
        switch (severity) {
            case SEVERITY_ERROR: {
                Logger.error(TAG, toString(), getCause());
                break;
            }
            case SEVERITY_WARNING: {
                Logger.warn(TAG, toString());
                break;
            }
            case SEVERITY_INFO: {
                Logger.info(TAG, toString());
                break;
            }
            default: {
                Logger.error(TAG, toString(), getCause());
                break;
            }
        }
    }

    /**
     * @return severity & type information and cause message
     */
    @Override
    public String toString() {
        String message = getMessage();
        // With neither an explicit cause message nor a cause, getCauseMessage returns this message
        // itself, which the equality check below then drops so it is not printed twice.
        String cause = getCauseMessage();
        if (message != null && cause != null && message.equals(cause)) {
            cause = null;
        }
        // The colon is added only when a message precedes it. Example: severity 2, type 7, message
        // "Load failed" and cause text "404" give "[ERROR] [MANIFEST_LOADING_FAILED] Load failed:
        // 404"; with a null message the result is "[ERROR] [MANIFEST_LOADING_FAILED] 404".
        String causeMessage = cause != null ? ((message != null ? ": " : "") + cause) : "";
        return "[" + severityString(severity) + "] [" + typeString(type) + "] " + (message != null ? message : "") + causeMessage;
    }
}
