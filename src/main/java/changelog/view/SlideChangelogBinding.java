/*
 * Gives typed access to the views of the changelog slide layout. inflate builds the tree from
 * LayoutRes.fragment_slide_changelog, adds it to a parent if asked, then calls bind. bind looks up
 * ten children by id under a ConstraintLayout root and hands them, with the root, to the
 * constructor; unlike the bottom-sheet binding, there is no second root field. A missing child
 * makes bind throw NullPointerException naming its resource, so the layout's ids and this lookup
 * list must stay in step.
 */
package changelog.view;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class SlideChangelogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView changelogSlideDescription;

  @NonNull
  public final ImageView changelogSlideImageview;

  @NonNull
  public final AppCompatImageView changelogSlidePlayIcon;

  @NonNull
  public final ConstraintLayout changelogSlideProgressbar;

  /**
   * Group is a ConstraintLayout helper: visibility or elevation set on it is applied to the views
   * it references.
   */
  @NonNull
  public final Group changelogSlideTextGroup;

  @NonNull
  public final TextView changelogSlideTextTypeDesc;

  @NonNull
  public final NestedScrollView changelogSlideTextTypeScrollview;

  /**
   * TextureView shows content only in a hardware-accelerated window.
   */
  @NonNull
  public final TextureView changelogSlideTextureView;

  @NonNull
  public final TextView changelogSlideTitle;

  /**
   * Barrier is a helper view placed at the outer edge of the views it references; it is found by
   * id like any other child.
   */
  @NonNull
  public final Barrier changelogSlideTopBarrier;

  public SlideChangelogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changelogSlideDescription, @NonNull ImageView changelogSlideImageview,
      @NonNull AppCompatImageView changelogSlidePlayIcon,
      @NonNull ConstraintLayout changelogSlideProgressbar, @NonNull Group changelogSlideTextGroup,
      @NonNull TextView changelogSlideTextTypeDesc,
      @NonNull NestedScrollView changelogSlideTextTypeScrollview,
      @NonNull TextureView changelogSlideTextureView, @NonNull TextView changelogSlideTitle,
      @NonNull Barrier changelogSlideTopBarrier) {
    this.rootView = rootView;
    this.changelogSlideDescription = changelogSlideDescription;
    this.changelogSlideImageview = changelogSlideImageview;
    this.changelogSlidePlayIcon = changelogSlidePlayIcon;
    this.changelogSlideProgressbar = changelogSlideProgressbar;
    this.changelogSlideTextGroup = changelogSlideTextGroup;
    this.changelogSlideTextTypeDesc = changelogSlideTextTypeDesc;
    this.changelogSlideTextTypeScrollview = changelogSlideTextTypeScrollview;
    this.changelogSlideTextureView = changelogSlideTextureView;
    this.changelogSlideTitle = changelogSlideTitle;
    this.changelogSlideTopBarrier = changelogSlideTopBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideChangelogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached even when a parent is given, so the parent only supplies
    // layout params; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(LayoutRes.fragment_slide_changelog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideChangelogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // Each failed lookup leaves id at that lookup's value and breaks out of this labeled block,
    // skipping the return inside.
    missingId: {
      id = ViewIds.changelogSlideDescription;
      TextView changelogSlideDescription = ViewBindings.findChildViewById(rootView, id);
      if (changelogSlideDescription == null) {
        break missingId;
      }

      id = ViewIds.changelogSlideImageview;
      ImageView changelogSlideImageview = ViewBindings.findChildViewById(rootView, id);
      if (changelogSlideImageview == null) {
        break missingId;
      }

      id = ViewIds.changelogSlidePlayIcon;
      AppCompatImageView changelogSlidePlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (changelogSlidePlayIcon == null) {
        break missingId;
      }

      id = ViewIds.changelogSlideProgressbar;
      // The generic return is inferred from the variable, so a view with this id that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      ConstraintLayout changelogSlideProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (changelogSlideProgressbar == null) {
        break missingId;
      }

      id = ViewIds.changelogSlideTextGroup;
      Group changelogSlideTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (changelogSlideTextGroup == null) {
        break missingId;
      }

      id = ViewIds.changelogSlideTextTypeDesc;
      TextView changelogSlideTextTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (changelogSlideTextTypeDesc == null) {
        break missingId;
      }

      id = ViewIds.changelogSlideTextTypeScrollview;
      NestedScrollView changelogSlideTextTypeScrollview = ViewBindings.findChildViewById(rootView, id);
      if (changelogSlideTextTypeScrollview == null) {
        break missingId;
      }

      id = ViewIds.changelogSlideTextureView;
      TextureView changelogSlideTextureView = ViewBindings.findChildViewById(rootView, id);
      if (changelogSlideTextureView == null) {
        break missingId;
      }

      id = ViewIds.changelogSlideTitle;
      TextView changelogSlideTitle = ViewBindings.findChildViewById(rootView, id);
      if (changelogSlideTitle == null) {
        break missingId;
      }

      id = ViewIds.changelogSlideTopBarrier;
      Barrier changelogSlideTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (changelogSlideTopBarrier == null) {
        break missingId;
      }

      // The root is cast only here; a root that is not a ConstraintLayout throws
      // ClassCastException after all ten lookups have passed.
      return new SlideChangelogBinding((ConstraintLayout) rootView, changelogSlideDescription,
          changelogSlideImageview, changelogSlidePlayIcon, changelogSlideProgressbar,
          changelogSlideTextGroup, changelogSlideTextTypeDesc, changelogSlideTextTypeScrollview,
          changelogSlideTextureView, changelogSlideTitle, changelogSlideTopBarrier);
    }
    // getResourceName yields the package:type/entry name and throws Resources.NotFoundException
    // for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
