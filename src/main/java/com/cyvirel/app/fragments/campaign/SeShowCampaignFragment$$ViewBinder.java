/*
 * Butter Knife view binder for the campaign fragment. It stores the majors list view in the
 * fragment's field and sends debounced clicks on the modify-majors layout to modifyMajors.
 * Unbinding clears only the list field.
 */
package com.cyvirel.app.fragments.campaign;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlerio.aspardproject.app.R;

public class SeShowCampaignFragment$$ViewBinder<T extends SeShowCampaignFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_majors, "field 'listMajors'");
    target.listMajors = finder.castView(view, R.id.list_majors, "field 'listMajors'");
    // Only a click handler is attached to this view and no field keeps it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.lyt_modify_majors, "method 'modifyMajors'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.modifyMajors();
        }
      });
  }

  @Override public void unbind(T target) {
    target.listMajors = null;
  }
}
