/*
 * Connects the upload fragment's views to its fields and click handlers, then drops those fields
 * on unbind. Each view is looked up by id, cast to the field's type and stored on the target. Four
 * views also get a click listener that calls a method on the fragment.
 */
package com.cyvirel.app.fragments.campaign;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlerio.aspardproject.app.R;

/**
 * The type parameter lets the same binder fill any subclass of the fragment, because every
 * assignment goes through T.
 */
public class SeShowUploadFragment$$ViewBinder<T extends SeShowUploadFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is absent from the inflated layout. The quoted
    // text names the field in that error, so a layout edit that drops a view shows up as soon as
    // the screen opens.
    view = finder.findRequiredView(source, R.id.sgm_media_type, "field 'sgmMediaType'");
    target.sgmMediaType = finder.castView(view, R.id.sgm_media_type, "field 'sgmMediaType'");
    view = finder.findRequiredView(source, R.id.rdi_clip, "field 'rdiVideo'");
    target.rdiVideo = finder.castView(view, R.id.rdi_clip, "field 'rdiVideo'");
    view = finder.findRequiredView(source, R.id.rdi_audio, "field 'rdiAudio'");
    target.rdiAudio = finder.castView(view, R.id.rdi_audio, "field 'rdiAudio'");
    view = finder.findRequiredView(source, R.id.rdi_image, "field 'rdiImage'");
    target.rdiImage = finder.castView(view, R.id.rdi_image, "field 'rdiImage'");
    view = finder.findRequiredView(source, R.id.file_chooser, "field 'fileChooserView'");
    target.fileChooserView = finder.castView(view, R.id.file_chooser, "field 'fileChooserView'");
    view = finder.findRequiredView(source, R.id.lyt_description, "field 'lytDescription'");
    target.lytDescription = finder.castView(view, R.id.lyt_description, "field 'lytDescription'");
    view = finder.findRequiredView(source, R.id.txt_subtitle, "field 'txtDescription'");
    target.txtDescription = finder.castView(view, R.id.txt_subtitle, "field 'txtDescription'");
    view = finder.findRequiredView(source, R.id.img_remove_description, "field 'imgRemoveDescription' and method 'removeDescription'");
    target.imgRemoveDescription = finder.castView(view, R.id.img_remove_description, "field 'imgRemoveDescription'");
    // ButterKnife's debouncing listener ignores taps that come in before it re-enables itself on
    // the main thread. This keeps a quick double tap from reaching the fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.removeDescription();
      }
    });
    view = finder.findRequiredView(source, R.id.img_edit_description, "field 'imgEditDescription' and method 'addDescription'");
    target.imgEditDescription = finder.castView(view, R.id.img_edit_description, "field 'imgEditDescription'");
    // The edit icon and the add button both call addDescription, so either one opens the same
    // dialog for the current media type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addDescription();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_description, "field 'btnDescription' and method 'addDescription'");
    target.btnDescription = finder.castView(view, R.id.btn_add_description, "field 'btnDescription'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addDescription();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'preparationForUpload'");
    target.btnUpload = finder.castView(view, R.id.btn_upload, "field 'btnUpload'");
    // preparationForUpload has its own guard against re-entry, so a tap that gets past the
    // debounce still cannot start a second upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.preparationForUpload();
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.sgmMediaType = null;
    target.rdiVideo = null;
    target.rdiAudio = null;
    target.rdiImage = null;
    target.fileChooserView = null;
    target.lytDescription = null;
    target.txtDescription = null;
    target.imgRemoveDescription = null;
    target.imgEditDescription = null;
    target.btnDescription = null;
    target.btnUpload = null;
  }
}
