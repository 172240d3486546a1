/*
 * Binds TravelCountryDialog's search field and list view from the layout and forwards list item
 * taps to its onItemClick. unbind clears both fields and removes the item click listener. It works
 * once: the target is cleared first, and a second call throws.
 */
package com.cyvirel.app.mvp.insurance.travel;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;
import com.dorlerio.aspardproject.app.R;

public class TravelCountryDialog_ViewBinding implements Unbinder {
  public TravelCountryDialog target;

  /**
   * Kept here so unbind can remove the item click listener after the dialog's listView field is
   * nulled.
   */
  public View boundListView;

  public TravelCountryDialog_ViewBinding(final TravelCountryDialog target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ApLabelEditText.class);
    // One required lookup serves both as the field and as the click source; the description names
    // both uses for the error message.
    view = Utils.findRequiredView(source, R.id.list_view, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.list_view, "field 'listView'", ListView.class);
    boundListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
        target.onItemClick(parent, clickedView, position, id);
      }
    });
  }

  @Override
  public void unbind() {
    TravelCountryDialog target = this.target;
    // Guards against a second unbind, since the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.listView = null;

    ((AdapterView<?>) boundListView).setOnItemClickListener(null);
    boundListView = null;
  }
}
