/*
 * Binds the title text and check box of a vote answer row to the holder's fields by id, and nulls
 * both on unbind. A missing id makes bind fail rather than leave a field null.
 */
package com.cyvirel.app.adapters.campaign.vote;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dorlerio.aspardproject.app.R;

public class AnswerAdapter$ViewHolder$$ViewBinder<T extends AnswerAdapter$ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.chk_item, "field 'chkItem'");
    target.chkItem = finder.castView(view, R.id.chk_item, "field 'chkItem'");
  }

  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.chkItem = null;
  }
}
