/*
 * Fills each view field of a GuildAdapter.ViewHolder with the matching child of the row view and
 * later clears those fields. The constructor looks up each view in source by id, and the lookup
 * throws if the view is missing or has the wrong type, naming the quoted field in the message.
 * unbind may run only once because it nulls the stored target before clearing the fields, so a
 * second call throws IllegalStateException.
 */
package com.cyvirel.app.adapters.insurance;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class GuildAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GuildAdapter.ViewHolder target;

  public GuildAdapter$ViewHolder_ViewBinding(GuildAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.chItem = Utils.findRequiredViewAsType(source, R.id.chk_item, "field 'chItem'", CheckBox.class);
    // hrLine and lytExpand are fetched without a type argument because the holder declares them as
    // plain View.
    target.hrLine = Utils.findRequiredView(source, R.id.lyt_hr_line, "field 'hrLine'");
    target.lytExpand = Utils.findRequiredView(source, R.id.lyt_expand, "field 'lytExpand'");
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  public void unbind() {
    GuildAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.chItem = null;
    target.hrLine = null;
    target.lytExpand = null;
    target.ivArrow = null;
    target.tvMore = null;
  }
}
