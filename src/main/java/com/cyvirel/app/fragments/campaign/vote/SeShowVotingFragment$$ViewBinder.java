/*
 * Generated view binder that finds the required txt_question and list_answers views in the source.
 * It casts them into the fragment's txtQuestion and listAnswers fields and nulls both on unbind.
 */
package com.cyvirel.app.fragments.campaign.vote;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.dorlerio.aspardproject.app.R;

public class SeShowVotingFragment$$ViewBinder<T extends SeShowVotingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain both views.
    view = finder.findRequiredView(source, R.id.txt_question, "field 'txtQuestion'");
    target.txtQuestion = finder.castView(view, R.id.txt_question, "field 'txtQuestion'");
    view = finder.findRequiredView(source, R.id.list_answers, "field 'listAnswers'");
    target.listAnswers = finder.castView(view, R.id.list_answers, "field 'listAnswers'");
  }

  @Override public void unbind(T target) {
    target.txtQuestion = null;
    target.listAnswers = null;
  }
}
