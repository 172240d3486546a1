/*
 * Binds the guild-type screen. The constructor stores the guilds RecyclerView on the activity and
 * forwards debounced next-step button clicks to onNextStepClicked. Unbind may run once; it clears
 * the list field and removes the button listener.
 */
package com.cyvirel.app.mvp.insurance.guild;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class GuildTypeActivity_ViewBinding implements Unbinder {
  public GuildTypeActivity target;

  public View nextStepView;

  public GuildTypeActivity_ViewBinding(final GuildTypeActivity target, View source) {
    this.target = target;

    View view;
    target.rvGuilds = Utils.findRequiredViewAsType(source, R.id.rv_guilds, "field 'rvGuilds'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_next_step, "method 'onNextStepClicked'");
    nextStepView = view;
    // The listener calls the target captured at construction, which is why unbind must remove the
    // listener rather than only clear the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStepClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuildTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGuilds = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
