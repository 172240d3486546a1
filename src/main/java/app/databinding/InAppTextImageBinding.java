/*
 * Binds a FrameLayout-rooted layout holding a card, title and description texts, action and close
 * Buttons, and a RoundImageView. inflate builds the tree and passes it to bind. bind checks six
 * ids in a fixed order and throws a NullPointerException naming the first absent id, so a binding
 * is only returned when all views are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.welvotra.android.core.ui.widgets.RoundImageView;

import app.resources14.LayoutIds;
import app.resources14.ResourceIds;

public final class InAppTextImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button inAppActionButton;

  @NonNull
  public final CardView inAppBannerLayout;

  @NonNull
  public final Button inAppCloseButton;

  @NonNull
  public final TextView inAppDescription;

  /**
   * Declared as RoundImageView, so the view carrying in_app_image must be of that type, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView inAppImage;

  @NonNull
  public final TextView inAppTitle;

  /**
   * Argument order must match bind's call. The two Buttons share a type, as do the two TextViews,
   * so swapped arguments compile but bind the wrong views.
   */
  public InAppTextImageBinding(@NonNull FrameLayout rootView, @NonNull Button inAppActionButton,
      @NonNull CardView inAppBannerLayout, @NonNull Button inAppCloseButton,
      @NonNull TextView inAppDescription, @NonNull RoundImageView inAppImage,
      @NonNull TextView inAppTitle) {
    this.rootView = rootView;
    this.inAppActionButton = inAppActionButton;
    this.inAppBannerLayout = inAppBannerLayout;
    this.inAppCloseButton = inAppCloseButton;
    this.inAppDescription = inAppDescription;
    this.inAppImage = inAppImage;
    this.inAppTitle = inAppTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppTextImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_in_app_text_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppTextImageBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the exception can name the one that failed.
    int id;
    missingId: {
      id = ResourceIds.in_app_action_button;
      Button inAppActionButton = ViewBindings.findChildViewById(rootView, id);
      if (inAppActionButton == null) {
        break missingId;
      }

      id = ResourceIds.in_app_banner_layout;
      CardView inAppBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (inAppBannerLayout == null) {
        break missingId;
      }

      id = ResourceIds.in_app_close_button;
      Button inAppCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (inAppCloseButton == null) {
        break missingId;
      }

      id = ResourceIds.in_app_description;
      TextView inAppDescription = ViewBindings.findChildViewById(rootView, id);
      if (inAppDescription == null) {
        break missingId;
      }

      id = ResourceIds.in_app_image;
      RoundImageView inAppImage = ViewBindings.findChildViewById(rootView, id);
      if (inAppImage == null) {
        break missingId;
      }

      id = ResourceIds.in_app_title;
      TextView inAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. rootView must be a FrameLayout for the
      // cast.
      return new InAppTextImageBinding((FrameLayout) rootView, inAppActionButton, inAppBannerLayout,
          inAppCloseButton, inAppDescription, inAppImage, inAppTitle);
    }
    // Example: a layout with no in_app_image passes the first four checks and breaks at the fifth.
    // The message names in_app_image, and in_app_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
