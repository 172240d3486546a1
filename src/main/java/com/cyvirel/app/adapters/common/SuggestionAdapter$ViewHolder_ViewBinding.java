/*
 * Binds the four views of a suggestion row holder by id at construction: two TextViews for name
 * and value and two ImageViews for the bank icon and Peyvand badge. unbind clears the holder
 * reference and then each field.
 */
package com.cyvirel.app.adapters.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class SuggestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SuggestionAdapter.ViewHolder target;

  public SuggestionAdapter$ViewHolder_ViewBinding(SuggestionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_alias_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivPeyvand = Utils.findRequiredViewAsType(source, R.id.iv_peyvand, "field 'ivPeyvand'", ImageView.class);
  }

  @Override
  public void unbind() {
    SuggestionAdapter.ViewHolder target = this.target;
    // Fails on a second call, when the first unbind has already emptied target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvValue = null;
    target.ivIcon = null;
    target.ivPeyvand = null;
  }
}
