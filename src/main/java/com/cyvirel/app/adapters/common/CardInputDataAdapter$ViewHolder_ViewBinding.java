/*
 * Binds the four views of a card row holder by id when constructed and nulls them all in unbind.
 * Three are cast to TextView or ImageView, while lytBankLogo is kept as a plain View because the
 * adapter only sets its background and visibility.
 */
package com.cyvirel.app.adapters.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class CardInputDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CardInputDataAdapter.ViewHolder target;

  public CardInputDataAdapter$ViewHolder_ViewBinding(CardInputDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvFrequentlyName = Utils.findRequiredViewAsType(source, R.id.tv_alias_name, "field 'tvFrequentlyName'", TextView.class);
    target.tvFrequentlyValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvFrequentlyValue'", TextView.class);
    // iv_icon is looked up without a type check, so any View type in the layout satisfies it.
    target.lytBankLogo = Utils.findRequiredView(source, R.id.iv_icon, "field 'lytBankLogo'");
    target.ivPeyvand = Utils.findRequiredViewAsType(source, R.id.iv_peyvand, "field 'ivPeyvand'", ImageView.class);
  }

  @Override
  public void unbind() {
    CardInputDataAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFrequentlyName = null;
    target.tvFrequentlyValue = null;
    target.lytBankLogo = null;
    target.ivPeyvand = null;
  }
}
