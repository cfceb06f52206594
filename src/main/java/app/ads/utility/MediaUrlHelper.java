package app.ads.utility;

import android.media.MediaPlayer;

import app.errors.ErrorReporter;

import com.draratix.android.sdk.utility.DraraTixErrorType;
import com.draratix.android.sdk.utility.DraraTixLog;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediaUrlHelper {

  public static final MediaUrlHelper INSTANCE = new MediaUrlHelper();

  /**
   * Falls back to defaultUrl when the key is absent, null, empty, unparseable or not URI-safe;
   * only the last two are reported, and only when isUrlRequired.
   */
  public final String parseUrlOrDefault(JSONObject json, String key, String defaultUrl, boolean isUrlRequired, ErrorReporter clientErrorController) throws JSONException {
    try {
      // A missing key throws, and returns the default without logging or reporting.
      json.get(key);
    } catch (JSONException ex) {
      // There is no element at the provided key
      return defaultUrl;
    }

    int errorSeverity = 3;
    String urlString = JsonUtilsKt.getStringOrNull(json, key);
    // A JSON null or "" is only logged, even when the URL is required.
    if (urlString == null || urlString.length() == 0) {
      DraraTixLog.d("URL for " + key + " is null or empty");
      return defaultUrl;
    }

    URL url = null;
    try {
      url = new URL(urlString);
    } catch (IOException ex) {
      if (isUrlRequired) {
        String errorMessage = "URL for " + key + " is invalid";
        DraraTixLog.e(errorMessage);
        clientErrorController.reportError(
                DraraTixErrorType.HYPRErrorTypeJSONParsingFailure, errorMessage, errorSeverity);
      }
      urlString = defaultUrl;
    }

    try {
      if (url != null) {
        url.toURI();
      }
    } catch (URISyntaxException ex) {
      if (isUrlRequired) {
        String errorMessage = "URL for " + key + " contains invalid characters";
        DraraTixLog.e(errorMessage);
        clientErrorController.reportError(
                DraraTixErrorType.HYPRErrorTypeJSONParsingFailure, errorMessage, errorSeverity);
      }
      urlString = defaultUrl;
    }

    return urlString;
  }

  /**
   * Determine if the video or gif file can be played from the file path
   * @param mediaFilePath the path of the video or gif to the file
   * @return true if it is possible for the file to be played, false otherwise
   */
  public final boolean canPlayMedia(String mediaFilePath) {
    MediaPlayer mediaPlayer = null;
    boolean isPlayable = true;
    try {
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setDataSource(mediaFilePath);
      mediaPlayer.prepare();
    } catch (Exception e) {
      // Any failure, including a bad path, counts as not playable.
      isPlayable = false;
    } finally {
      // The player is released on every path, so none is left holding native resources.
      if (mediaPlayer != null) {
        mediaPlayer.release();
      }
    }
    return isPlayable;
  }
}
