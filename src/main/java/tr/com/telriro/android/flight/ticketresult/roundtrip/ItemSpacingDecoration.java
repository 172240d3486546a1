package tr.com.telriro.android.flight.ticketresult.roundtrip;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import shared.core.base.common.util.extensions.DimensionExtensionsKt;

/**
 * Gives every row 10 dp side margins and a top gap.
 */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
	@Override
	public void getItemOffsets(
		Rect outRect,
		View view,
		RecyclerView parent,
		RecyclerView.State state
	) {
		// Both sides use 10 dp, converted to pixels for the screen density.
		outRect.left = DimensionExtensionsKt.dpToPx(10);
		outRect.right = DimensionExtensionsKt.dpToPx(10);
		// The first item gets a larger top gap
		if (parent.getChildAdapterPosition(view) == 0) {
			outRect.top = DimensionExtensionsKt.dpToPx(20);
		} else {
			outRect.top = DimensionExtensionsKt.dpToPx(2);
		}
	}
}
