/*
 * Binds the four view fields of a campaign row holder by looking each one up by id in the source
 * view, and clears them again on unbind. Bind and unbind mirror each other field for field.
 */
package com.cyvirel.app.adapters.campaign;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dorlerio.aspardproject.app.R;

public class CampaignsAdapter$ViewHolder$$ViewBinder<T extends CampaignsAdapter$ViewHolder> implements ViewBinder<T> {
  /**
   * Each view is looked up and then cast to the type of its holder field. The quoted text names
   * that field in the error raised when the id is absent from the layout.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_campaign_icon, "field 'imgCampaign'");
    target.imgCampaign = finder.castView(view, R.id.img_campaign_icon, "field 'imgCampaign'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_subtitle, "field 'txtDescription'");
    target.txtDescription = finder.castView(view, R.id.txt_subtitle, "field 'txtDescription'");
    view = finder.findRequiredView(source, R.id.btn_more_info, "field 'btnMoreInfo'");
    target.btnMoreInfo = finder.castView(view, R.id.btn_more_info, "field 'btnMoreInfo'");
  }

  @Override public void unbind(T target) {
    target.imgCampaign = null;
    target.txtTitle = null;
    target.txtDescription = null;
    target.btnMoreInfo = null;
  }
}
