/*
 * Lists the reasons an ad presentation can end, with code holding the string that is reported.
 * Code matches the constant name except for BACK_PRESSED, WEBVIEW_CRASHED and
 * VAST_VIDEO_DOES_NOT_EXIST, so report code rather than name().
 */
package app.errors;

/**
 * Reasons an ad presentation was closed, each with the value that is reported for it.
 */
public enum CloseReason {
    BACK_PRESSED("BACK_PRESS"),
    PRESENT_DIALOG_OK("PRESENT_DIALOG_OK"),
    ERROR_DIALOG_OK("ERROR_DIALOG_OK"),
    CANCELLATION_DIALOG_OK("CANCELLATION_DIALOG_OK"),
    CANCELLATION_NO_DIALOG("CANCELLATION_NO_DIALOG"),
    ABORT("ABORT"),
    NATIVE_CLOSE_BUTTON("NATIVE_CLOSE_BUTTON"),
    COMPLETE_NO_THANK_YOU("COMPLETE_NO_THANK_YOU"),
    MRAID_CLOSE("MRAID_CLOSE"),
    CLOSE_AD("CLOSE_AD"),
    CRASHED("CRASHED"),
    WEBVIEW_CRASHED("WEBVIEW_CRASH"),
    SDK_REINIT_WHILE_SHOWING("SDK_REINIT_WHILE_SHOWING"),
    UNKNOWN("UNKNOWN"),
    VAST_VIDEO_DOES_NOT_EXIST("vastVideoDoesNotExist");

    public final String code;

    CloseReason(String code) {
        this.code = code;
    }
}
