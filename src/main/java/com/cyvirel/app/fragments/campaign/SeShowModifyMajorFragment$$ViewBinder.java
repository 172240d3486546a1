/*
 * Butter Knife view binder for the modify-majors fragment. It stores the majors list and the save
 * button in the fragment's fields and routes debounced save-button clicks to onSave. Unbinding
 * clears both fields.
 */
package com.cyvirel.app.fragments.campaign;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlerio.aspardproject.app.R;

public class SeShowModifyMajorFragment$$ViewBinder<T extends SeShowModifyMajorFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_majors, "field 'listMajors'");
    target.listMajors = finder.castView(view, R.id.list_majors, "field 'listMajors'");
    // The same view is both kept in btnSave and given the click listener.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onSave();
        }
      });
  }

  @Override public void unbind(T target) {
    target.listMajors = null;
    target.btnSave = null;
  }
}
