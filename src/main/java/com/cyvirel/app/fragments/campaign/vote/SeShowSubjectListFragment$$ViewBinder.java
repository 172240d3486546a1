/*
 * Generated view binder that finds the required list_vote view in the given source, casts it into
 * the fragment's listVote field, and clears that field again on unbind.
 */
package com.cyvirel.app.fragments.campaign.vote;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.dorlerio.aspardproject.app.R;

public class SeShowSubjectListFragment$$ViewBinder<T extends SeShowSubjectListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_vote, "field 'listVote'");
    target.listVote = finder.castView(view, R.id.list_vote, "field 'listVote'");
  }

  @Override public void unbind(T target) {
    target.listVote = null;
  }
}
