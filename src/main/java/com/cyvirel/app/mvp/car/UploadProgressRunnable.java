/*
 * Applies one upload percentage to the progress dialog on the UI thread, skipping any value lower
 * than the last one shown.
 */
package com.cyvirel.app.mvp.car;

import app.logging.AppLogger;
public class UploadProgressRunnable implements Runnable {

  public final Integer progressValue;
  public final UploadCallback callback;

  public UploadProgressRunnable(UploadCallback callback, Integer uploadedPercent) {
    this.callback = callback;
    this.progressValue = uploadedPercent;
  }

  @Override public void run() {
    try {
      // Example: after 55 has been shown, a late 40 is ignored, while 55 or 60 is applied and
      // recorded.
      if (progressValue >= callback.getProgress()) {
        callback.fragment.getProgressDialog().setProgress(progressValue);
        callback.setProgress(progressValue.intValue());
      }
    } catch (Exception e) {
      AppLogger.logException(e);
    }
  }
}
