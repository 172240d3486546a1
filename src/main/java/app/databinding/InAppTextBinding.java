/*
 * Binds a FrameLayout-rooted layout holding a card, title and description texts, an action Button,
 * a close Button and a close icon. inflate creates the tree and passes it to bind. bind checks six
 * ids in a fixed order and throws a NullPointerException naming the first one absent, so a
 * returned binding has every field set.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources14.LayoutIds;
import app.resources14.ResourceIds;

public final class InAppTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Looked up as a plain Button. The image-only binding types the same in_app_action_button id as
   * MaterialButton, so each layout's view must match the type its own binding expects.
   */
  @NonNull
  public final Button inAppActionButton;

  @NonNull
  public final CardView inAppBannerLayout;

  /**
   * A close Button and a close AppCompatImageView are both bound, from in_app_close_button and
   * in_app_close_icon, and bind requires both to exist.
   */
  @NonNull
  public final Button inAppCloseButton;

  @NonNull
  public final AppCompatImageView inAppCloseIcon;

  @NonNull
  public final TextView inAppDescription;

  @NonNull
  public final TextView inAppTitle;

  /**
   * Arguments arrive in the order bind passes them. The action and close Buttons share a type, as
   * do the two TextViews, so a swap compiles but mixes them up.
   */
  public InAppTextBinding(@NonNull FrameLayout rootView, @NonNull Button inAppActionButton,
      @NonNull CardView inAppBannerLayout, @NonNull Button inAppCloseButton,
      @NonNull AppCompatImageView inAppCloseIcon, @NonNull TextView inAppDescription,
      @NonNull TextView inAppTitle) {
    this.rootView = rootView;
    this.inAppActionButton = inAppActionButton;
    this.inAppBannerLayout = inAppBannerLayout;
    this.inAppCloseButton = inAppCloseButton;
    this.inAppCloseIcon = inAppCloseIcon;
    this.inAppDescription = inAppDescription;
    this.inAppTitle = inAppTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_in_app_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppTextBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw below, with id left at the lookup that failed.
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

      id = ResourceIds.in_app_close_icon;
      AppCompatImageView inAppCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (inAppCloseIcon == null) {
        break missingId;
      }

      id = ResourceIds.in_app_description;
      TextView inAppDescription = ViewBindings.findChildViewById(rootView, id);
      if (inAppDescription == null) {
        break missingId;
      }

      id = ResourceIds.in_app_title;
      TextView inAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppTitle == null) {
        break missingId;
      }

      return new InAppTextBinding((FrameLayout) rootView, inAppActionButton, inAppBannerLayout,
          inAppCloseButton, inAppCloseIcon, inAppDescription, inAppTitle);
    }
    // Example: a tree lacking only in_app_title passes five checks, breaks at the sixth, and
    // reports in_app_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
