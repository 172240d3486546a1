/*
 * Arranges service categories in a three-column grid. It takes its right-to-left direction from
 * the app language setting instead of the RecyclerView's own layout direction.
 */
package ir.welvotra.android.ui.home;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import app.home.services.list.ServiceCategoryAdapter;

import com.cyvirel.app.App;

public final class FilterableServiceCategoryLayoutManager
  extends GridLayoutManager
{
  public FilterableServiceCategoryLayoutManager(Context context, ServiceCategoryAdapter adapter)
  {
    super(context, 3);
  }
  
  // Mirrors the grid when the app language is right-to-left
  @Override
  public boolean isLayoutRTL()
  {
    return App.lang().isRtl();
  }
}
