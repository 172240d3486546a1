/*
 * Gives typed access to the views of the changelog bottom-sheet layout. inflate builds the tree
 * from LayoutRes.bottom_sheet_changelog, adds it to a parent if asked, then calls bind. bind finds
 * seven children by id under a ConstraintLayout root and passes them, with that root, to the
 * constructor. The root is stored twice, as rootView and as topView. An absent child makes bind
 * throw NullPointerException naming its resource, so the layout's ids and these lookups must
 * match.
 */
package changelog.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class BottomSheetChangelogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton changelogCloseButton;

  @NonNull
  public final Button changelogDoneButton;

  @NonNull
  public final MaterialButton changelogMoreInfoButton;

  @NonNull
  public final TabLayout changelogPageIndicator;

  @NonNull
  public final TextView changelogTitle;

  @NonNull
  public final ViewPager2 changelogViewpager;

  @NonNull
  public final View horizontalPipeline;

  /**
   * Same object as rootView: bind gets it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout topView;

  public BottomSheetChangelogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton changelogCloseButton, @NonNull Button changelogDoneButton,
      @NonNull MaterialButton changelogMoreInfoButton, @NonNull TabLayout changelogPageIndicator,
      @NonNull TextView changelogTitle, @NonNull ViewPager2 changelogViewpager,
      @NonNull View horizontalPipeline, @NonNull ConstraintLayout topView) {
    this.rootView = rootView;
    this.changelogCloseButton = changelogCloseButton;
    this.changelogDoneButton = changelogDoneButton;
    this.changelogMoreInfoButton = changelogMoreInfoButton;
    this.changelogPageIndicator = changelogPageIndicator;
    this.changelogTitle = changelogTitle;
    this.changelogViewpager = changelogViewpager;
    this.horizontalPipeline = horizontalPipeline;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChangelogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; attaching is false here, and
    // addView below does the attaching.
    View root = inflater.inflate(LayoutRes.bottom_sheet_changelog, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, because addView is called
      // on it directly.
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static BottomSheetChangelogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that lookup's id;
    // only a full pass reaches the return inside.
    missingId: {
      id = ViewIds.changelog_close_button;
      // The generic return takes its type from the variable, so a view of another class with this
      // id throws ClassCastException rather than the missing-view error.
      AppCompatImageButton changelogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (changelogCloseButton == null) {
        break missingId;
      }

      id = ViewIds.changelog_done_button;
      Button changelogDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (changelogDoneButton == null) {
        break missingId;
      }

      id = ViewIds.changelog_more_info_button;
      MaterialButton changelogMoreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (changelogMoreInfoButton == null) {
        break missingId;
      }

      id = ViewIds.changelog_page_indicator;
      TabLayout changelogPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (changelogPageIndicator == null) {
        break missingId;
      }

      id = ViewIds.changelog_title;
      TextView changelogTitle = ViewBindings.findChildViewById(rootView, id);
      if (changelogTitle == null) {
        break missingId;
      }

      id = ViewIds.changelog_viewpager;
      ViewPager2 changelogViewpager = ViewBindings.findChildViewById(rootView, id);
      if (changelogViewpager == null) {
        break missingId;
      }

      id = ViewIds.horizontal_pipeline;
      View horizontalPipeline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalPipeline == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all seven
      // lookups have passed.
      ConstraintLayout topView = (ConstraintLayout) rootView;

      return new BottomSheetChangelogBinding((ConstraintLayout) rootView, changelogCloseButton,
          changelogDoneButton, changelogMoreInfoButton, changelogPageIndicator, changelogTitle,
          changelogViewpager, horizontalPipeline, topView);
    }
    // getResourceName gives the package:type/entry form for the message and throws
    // Resources.NotFoundException for an id these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
