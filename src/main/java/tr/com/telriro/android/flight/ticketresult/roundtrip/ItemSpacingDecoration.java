/*
 * Insets every list item by 10dp on the left and right, and adds a gap above each item.
 */
package tr.com.telriro.android.flight.ticketresult.roundtrip;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.extensions.DimensionUtils;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
	@Override
	public void getItemOffsets(
		Rect outRect,
		View view,
		RecyclerView parent,
		RecyclerView.State state
	) {
		outRect.left = DimensionUtils.dpToPx(10);
		outRect.right = DimensionUtils.dpToPx(10);
		// The first item gets a larger top gap
		if (parent.getChildAdapterPosition(view) == 0) {
			outRect.top = DimensionUtils.dpToPx(20);
		} else {
			// Views with no adapter position, such as ones being removed, also fall here and get
			// the 2dp gap.
			outRect.top = DimensionUtils.dpToPx(2);
		}
	}
}
