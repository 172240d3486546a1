/*
 * Binds the campaign list view to the fragment's field and hooks the statements-and-rewards button
 * to a click listener built with the fragment. Only the list is stored, so unbind clears that
 * field alone.
 */
package com.cyvirel.app.fragments.campaign;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dorlerio.aspardproject.app.R;

public class CampaignDashboardFragment$$ViewBinder<T extends CampaignDashboardFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_campaigns, "field 'listCampaigns'");
    target.listCampaigns = finder.castView(view, R.id.list_campaigns, "field 'listCampaigns'");
    view = finder.findRequiredView(source, R.id.btn_statements_and_rewards, "method 'onStatementsAndRewardsClicked'");
    view.setOnClickListener(new StatementsClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.listCampaigns = null;
  }
}
