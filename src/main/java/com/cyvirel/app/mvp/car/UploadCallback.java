/*
 * Receives FileUploader events for one PlateBindingUploadFragment. Success, cancel and error each
 * dismiss the fragment's progress dialog first. After that, success hands the token to
 * onUploadSuccess and error shows the message. Progress updates are posted to the UI thread
 * through UploadProgressRunnable.
 */
package com.cyvirel.app.mvp.car;

import app.logging.AppLogger;
import app.shared.core.managers.upload.UploadListener;

public class UploadCallback implements UploadListener {

  public final PlateBindingUploadFragment fragment;

  /**
   * Highest percent shown so far, starting at 0; in this code it is advanced only by
   * UploadProgressRunnable.
   */
  public int progress;

  public UploadCallback(PlateBindingUploadFragment fragment) {
    this.fragment = fragment;
    this.progress = 0;
  }

  public int getProgress() {
    return progress;
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }

  @Override public void onSuccess(final String uploadToken) {
    try {
      fragment.getProgressDialog().dismissAllowingStateLoss();
    } catch (Exception e) {
      AppLogger.logException(e);
    }
    fragment.onUploadSuccess(uploadToken);
  }

  @Override public void onCancel() {
    try {
      fragment.getProgressDialog().dismissAllowingStateLoss();
    } catch (Exception e) {
      AppLogger.logException(e);
    }
  }

  @Override public void onError(final String message) {
    try {
      fragment.getProgressDialog().dismissAllowingStateLoss();
    } catch (Exception e) {
      AppLogger.logException(e);
    }
    fragment.showErrorDialog(message);
  }

  @Override public void onProgress(final Integer uploadedPercent) {
    try {
      // If the fragment is detached, getActivity() is null, so the update is dropped and the
      // exception logged.
      fragment.getActivity().runOnUiThread(new UploadProgressRunnable(this,uploadedPercent));
    } catch (Exception e) {
      AppLogger.logException(e);
    }
  }
}
