package com.branovex.android.player.exceptions;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;

public class HttpStatusException extends IOException {

  private final int responseCode;
  private final Uri uri;
  private final int code;
  private final String responseMessage;

  public HttpStatusException(int code, IOException e) {
    // Copies the message, cause and stack trace of e without chaining e itself as the cause; e
    // must not be null.
    super(e.getMessage(), e.getCause());
    this.code = code;
    this.setStackTrace(e.getStackTrace());
    // Only invalid-response-code exceptions supply responseCode, uri and the formatted message;
    // otherwise these are -1, null and null.
    if (e instanceof HttpDataSource.InvalidResponseCodeException) {
      HttpDataSource.InvalidResponseCodeException ex = (HttpDataSource.InvalidResponseCodeException) e;
      responseMessage = "Response code " + ex.responseCode + " for " + ex.dataSpec.uri;
      uri = ex.dataSpec.uri;
      responseCode = ex.responseCode;
    } else {
      responseCode = -1;
      uri = null;
      responseMessage = null;
    }
  }

  /**
   * If the underlying exception was created because of invalid HTTP response code a meaningful message will be generated
   * namely:
   * <p>
   * Response code 404 for http://google.com/404
   *
   * @return the message as described
   */
  @Override
  public String getMessage() {
    // Falls back to the message copied from the wrapped exception.
    if (responseMessage != null) {
      return responseMessage;
    }
    return super.getMessage();
  }
}
