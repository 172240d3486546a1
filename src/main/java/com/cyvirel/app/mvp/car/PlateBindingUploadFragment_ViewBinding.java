/*
 * Looks up the fragment's description text, file chooser and upload button in the given root view,
 * stores them in the fragment's fields, and sends debounced button clicks to uploadImage. The
 * constructor needs the layout to be inflated already, because each lookup throws if its id is
 * missing. unbind reverses this once: it clears the fields and the listener, so the view tree no
 * longer refers to the fragment.
 */
package com.cyvirel.app.mvp.car;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.filechooser.FileChooserView;
import com.dorlerio.aspardproject.app.R;

public class PlateBindingUploadFragment_ViewBinding implements Unbinder {
  public PlateBindingUploadFragment target;

  /**
   * Kept apart from target.btUpload because unbind nulls that field before it detaches the
   * listener through this copy.
   */
  public View viewUpload;

  public PlateBindingUploadFragment_ViewBinding(final PlateBindingUploadFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.fileChooser = Utils.findRequiredViewAsType(source, R.id.lyt_file_chooser, "field 'fileChooser'", FileChooserView.class);
    view = Utils.findRequiredView(source, R.id.bt_upload, "field 'btUpload' and method 'uploadImage'");
    target.btUpload = Utils.castView(view, R.id.bt_upload, "field 'btUpload'", Button.class);
    viewUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadImage();
      }
    });
  }

  @Override
  public void unbind() {
    PlateBindingUploadFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that a second unbind call fails the null check above instead of running
    // again.
    this.target = null;

    target.tvDescription = null;
    target.fileChooser = null;
    target.btUpload = null;

    viewUpload.setOnClickListener(null);
    viewUpload = null;
  }
}
