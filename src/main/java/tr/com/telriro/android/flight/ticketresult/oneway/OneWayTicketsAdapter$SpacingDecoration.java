/*
 * Gives each row of the one-way list 10 dp of margin on both sides and a top gap of 20 dp for the
 * first item and 2 dp for the rest.
 */
package tr.com.telriro.android.flight.ticketresult.oneway;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.extensions.DimensionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class OneWayTicketsAdapter$SpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Bottom is never set, so the space between rows is only the lower row's 2 dp top offset.
        outRect.left = DimensionUtils.dpToPx(10);
        outRect.right = DimensionUtils.dpToPx(10);
        // A view with no adapter position makes getChildAdapterPosition return -1, and such a view
        // gets the 2 dp gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = DimensionUtils.dpToPx(20);
        } else {
            outRect.top = DimensionUtils.dpToPx(2);
        }
    }
}
