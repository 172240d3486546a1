/*
 * Binds the views of one service-intro slide layout to final fields. inflate inflates without
 * attaching, adds the root to the parent when asked, then calls bind. bind finds nine required
 * children by ID in a fixed order and throws a NullPointerException naming the first missing ID.
 * The root is cast to ConstraintLayout only at the final return, after all lookups have passed.
 */
package ui.velvatro;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.ServiceLayouts;
import app.ids2.ViewIds;

public final class FragmentSlideVelvaTroBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView descText;

  public final ImageView slideImage;

  public final AppCompatImageView playIcon;

  /**
   * A ConstraintLayout found by the progress-bar ID, not a ProgressBar widget.
   */
  public final ConstraintLayout progressBar;

  public final TextView typeDesc;

  public final NestedScrollView typeScrollView;

  public final TextureView textureView;

  public final TextView slideTitle;

  public final Barrier topBarrier;

  /**
   * Stores the views as given; rejecting missing views is left to bind.
   */
  public FragmentSlideVelvaTroBinding(ConstraintLayout rootView,
      TextView descText, ImageView slideImage, AppCompatImageView playIcon,
      ConstraintLayout progressBar, TextView typeDesc,
      NestedScrollView typeScrollView, TextureView textureView,
      TextView slideTitle, Barrier topBarrier) {
    this.rootView = rootView;
    this.descText = descText;
    this.slideImage = slideImage;
    this.playIcon = playIcon;
    this.progressBar = progressBar;
    this.typeDesc = typeDesc;
    this.typeScrollView = typeScrollView;
    this.textureView = textureView;
    this.slideTitle = slideTitle;
    this.topBarrier = topBarrier;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSlideVelvaTroBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false takes layout params from parent but returns the inflated root itself for bind.
    View root = inflater.inflate(ServiceLayouts.fragment_slide_service_intro, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSlideVelvaTroBinding bind(View rootView) {
    // Tracks the ID being looked up, so the error path can report which view was absent.
    int id;
    // A failed lookup breaks out of this block; falling off its end cannot happen, because the
    // block ends in a return.
    missingId: {
      id = ViewIds.service_intro_slide_desc;
      // Each assignment casts to the declared class, so a view with the right ID but the wrong
      // type throws ClassCastException.
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = ViewIds.service_intro_slide_image_view;
      ImageView slideImage = ViewBindings.findChildViewById(rootView, id);
      if (slideImage == null) {
        break missingId;
      }

      id = ViewIds.service_intro_slide_play_icon;
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = ViewIds.service_intro_slide_progressbar;
      ConstraintLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.service_intro_slide_text_type_desc;
      TextView typeDesc = ViewBindings.findChildViewById(rootView, id);
      if (typeDesc == null) {
        break missingId;
      }

      id = ViewIds.service_intro_slide_text_type_scrollview;
      NestedScrollView typeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (typeScrollView == null) {
        break missingId;
      }

      id = ViewIds.service_intro_slide_texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = ViewIds.service_intro_slide_title;
      TextView slideTitle = ViewBindings.findChildViewById(rootView, id);
      if (slideTitle == null) {
        break missingId;
      }

      id = ViewIds.service_intro_slide_top_barrier;
      // The barrier is also looked up as a child and must exist, even though it draws nothing.
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a ConstraintLayout fails after all
      // nine lookups have passed.
      return new FragmentSlideVelvaTroBinding((ConstraintLayout) rootView, descText, slideImage,
          playIcon, progressBar, typeDesc, typeScrollView, textureView, slideTitle, topBarrier);
    }
    // Example: if the texture view is missing, id still equals service_intro_slide_texture_view,
    // and getResourceName turns that integer into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
