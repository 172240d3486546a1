/*
 * Measures in pixels how far a scrollable view is from its top or from its bottom, choosing the
 * formula by the container's runtime type: ScrollView, ListView or RecyclerView. The list formulas
 * estimate off-screen rows from the size of one visible row, so they are exact only when every row
 * has that height. A null container, any other view type, and a list with no laid-out children all
 * yield 0.
 */
package app.ui.resources;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollOffsetCalculator {
    // Returns the scrolled distance from the top when isTop is set, else the distance left to the bottom.
    public int computeScrollOffset(View container, boolean isTop) {
        int offset = 0;
        if (container == null) return 0;
        if (container instanceof ScrollView) {
            // Reads the content child at index 0. The bottom distance is that child's bottom, less
            // the viewport height, less the current scroll: a bottom of 3000, a height of 1000 and
            // a scroll of 500 leave 1500.
            return isTop ? container.getScrollY() :
                    ((ScrollView) container).getChildAt(0).getBottom()
                            - ((ScrollView) container).getHeight()
                            - container.getScrollY();
        }
        if (container instanceof ListView) {
            if (((ListView) container).getChildCount() > 0) {
                if(((ListView) container).getAdapter()==null)return 0;
                if (isTop) {
                    View firstChild = ((ListView) container).getChildAt(0);
                    // Rows above the first visible one are counted at the first child's height,
                    // and the part scrolled out of that child is added by subtracting its top: a
                    // height of 100, a first position of 3 and a top of -40 give 340.
                    offset = firstChild.getHeight() * (((ListView) container).getFirstVisiblePosition()) - firstChild.getTop();
                } else {
                    View lastView = ((ListView) container).getChildAt(((ListView) container).getChildCount() - 1);
                    // For example, a last bottom of 1050, list height 1000, row height 100, 20 items
                    // and last visible position 14 gives 50 + 5×100 = 550.
                    offset = (lastView.getBottom() - ((ListView) container).getHeight()) +
                            (lastView.getHeight() * (((ListView) container).getAdapter().getCount() - ((ListView) container).getLastVisiblePosition() - 1));
                }
            }
        }
        if (container instanceof RecyclerView) {
            if (((RecyclerView) container).getChildCount() > 0) {
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) container).getLayoutManager();
                if(((RecyclerView) container).getAdapter()==null)return 0;
                if (isTop) {
                    View firstChild = ((RecyclerView) container).getChildAt(0);
                    // Same estimate as the ListView branch, but it uses decorated sizes, so item
                    // decorations count toward row height and top position.
                    offset = (((RecyclerView) container).getChildLayoutPosition(firstChild) * layoutManager.getDecoratedMeasuredHeight(firstChild)) -
                            layoutManager.getDecoratedTop(firstChild);
                } else {
                    View lastView = ((RecyclerView) container).getChildAt(((RecyclerView) container).getChildCount() - 1);
                    // Items after the last laid-out one, multiplied by its decorated height, plus
                    // how far its decorated bottom reaches past the list: 30 items, last position
                    // 24, height 80, bottom 1020 and list height 1000 give 5×80 + 20 = 420.
                    offset = (((RecyclerView) container).getAdapter().getItemCount() - ((RecyclerView) container).getChildLayoutPosition(lastView) - 1) * layoutManager.getDecoratedMeasuredHeight(lastView) +
                            layoutManager.getDecoratedBottom(lastView) -
                            ((RecyclerView) container).getHeight();
                }
            }
        }
        // The ListView and RecyclerView branches end here; every other view type leaves offset at
        // its starting 0.
        return offset;
    }
}
