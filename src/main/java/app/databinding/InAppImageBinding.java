/*
 * Binds a FrameLayout-rooted layout holding a card, a MaterialButton, a close icon and a
 * RoundImageView. inflate inflates the layout resource and calls bind. bind finds each child by id
 * and throws a NullPointerException naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.welvotra.android.core.ui.widgets.RoundImageView;

import app.resources14.LayoutIds;
import app.resources14.ResourceIds;

public final class InAppImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton inAppActionButton;

  @NonNull
  public final CardView inAppBannerLayout;

  @NonNull
  public final ImageView inAppCloseIcon;

  /**
   * Typed as RoundImageView, so the view under in_app_image must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView inAppImage;

  public InAppImageBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton inAppActionButton, @NonNull CardView inAppBannerLayout,
      @NonNull ImageView inAppCloseIcon, @NonNull RoundImageView inAppImage) {
    this.rootView = rootView;
    this.inAppActionButton = inAppActionButton;
    this.inAppBannerLayout = inAppBannerLayout;
    this.inAppCloseIcon = inAppCloseIcon;
    this.inAppImage = inAppImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_in_app_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.in_app_action_button;
      MaterialButton inAppActionButton = ViewBindings.findChildViewById(rootView, id);
      if (inAppActionButton == null) {
        break missingId;
      }

      id = ResourceIds.in_app_banner_layout;
      CardView inAppBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (inAppBannerLayout == null) {
        break missingId;
      }

      id = ResourceIds.in_app_close_icon;
      ImageView inAppCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (inAppCloseIcon == null) {
        break missingId;
      }

      id = ResourceIds.in_app_image;
      RoundImageView inAppImage = ViewBindings.findChildViewById(rootView, id);
      if (inAppImage == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new InAppImageBinding((FrameLayout) rootView, inAppActionButton, inAppBannerLayout,
          inAppCloseIcon, inAppImage);
    }
    // Example: if in_app_close_icon is missing, the first two lookups succeed and the third breaks
    // out, so the message names in_app_close_icon and in_app_image is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
