/*
 * Connects HybridUploadActivity to its layout. Four display fields are assigned from source, and
 * the gallery row and upload button get click listeners that call onChooseFile and
 * onUploadClicked. The two clickable views are kept in fields here rather than in the activity, so
 * unbind can still remove their listeners after nulling the activity's fields and target.
 */
package com.cyvirel.app.hybrid.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class HybridUploadActivity_ViewBinding implements Unbinder {
  public HybridUploadActivity target;

  public View chooseFromGalleryView;

  public View uploadView;

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public HybridUploadActivity_ViewBinding(final HybridUploadActivity target, View source) {
    this.target = target;

    View view;
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyt_choose_from_gallery, "method 'onChooseFile'");
    chooseFromGalleryView = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession after one
    // it has handled, so rapid taps produce a single onChooseFile call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChooseFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_upload, "method 'onUploadClicked'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUploadClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HybridUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.ivPreview = null;
    target.tvDuration = null;
    target.tvSize = null;

    // Removing the listeners releases their hold on target, since each anonymous listener captured
    // it.
    chooseFromGalleryView.setOnClickListener(null);
    chooseFromGalleryView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
