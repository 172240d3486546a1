/*
 * Binds the view pager and the page indicator of SeShowQuestionsActivity by id. bind looks up each
 * view as required and casts it into the target's field, and unbind sets both fields to null.
 */
package com.cyvirel.app.activities.campaign;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.dorlerio.aspardproject.app.R;

public class SeShowQuestionsActivity$$ViewBinder<T extends SeShowQuestionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The string names the field in the error that the required lookup raises when the id is
    // missing.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.indicator = null;
  }
}
