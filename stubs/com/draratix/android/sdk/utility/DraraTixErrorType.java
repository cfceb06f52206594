// Stand-in for the DraraTix ad SDK's error type enum com.draratix.android.sdk.utility.DraraTixErrorType
// (also imported as HYPRErrorType, ErrorType and the obfuscated b_2); SDK not served by any registry.
package com.draratix.android.sdk.utility;

public enum DraraTixErrorType {
    HYPRErrorTypeJSONParsingFailure,
    HYPRErrorTypeVastCachingAssetError,
    HYPRErrorTypeCacheJournal,
    HYPRErrorTypeSDKInternalError,
    HYPRErrorInvalidEndpoint,
    HYPRErrorExitingAd,
    HYPRErrorAdDisplay
}
