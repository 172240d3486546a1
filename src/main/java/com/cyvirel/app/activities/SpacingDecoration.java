/*
 * Sets padding for each grid cell. A header at position 0 gets 24 dp on all sides. Other cells get
 * 12 dp above and below, plus sides that depend on their column: 12 dp at the grid's outer edge
 * and 24 dp toward the middle. Columns are counted after removing the header, matching the
 * adapter's one-position shift, so cells align in pairs.
 */
package com.cyvirel.app.activities;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
	public final DummyNeshanDashboard.NeshanAdapter adapter;
	public final DummyNeshanDashboard dashboard;
	public final int spanCount;

	public SpacingDecoration(DummyNeshanDashboard.NeshanAdapter adapter, DummyNeshanDashboard dashboard, int spanCount) {
		this.adapter = adapter;
		this.dashboard = dashboard;
		this.spanCount = spanCount;
	}

	@Override
	public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
		final boolean hasExtraRow = adapter.hasExtraRow();

		if (position == 0 && hasExtraRow) {
			outRect.left = (int) dashboard.dpToPx(24);
			outRect.right = (int) dashboard.dpToPx(24);
			outRect.top = (int) dashboard.dpToPx(24);
			outRect.bottom = (int) dashboard.dpToPx(24);
			return;
		}

		// With a header, position 3 gives (3 - 1) % 2 = 0, the left column; without one, position
		// 3 gives 1, the right column.
		final int column = hasExtraRow
				? (position - 1) % spanCount
				: position % spanCount;

		// With spanCount 2 every column is 0 or 1. For a wider grid, the middle columns would
		// match neither test and get no side padding.
		if (column == 0) {
			outRect.left = (int) dashboard.dpToPx(12);
			outRect.right = (int) dashboard.dpToPx(24);
		} else if (column == spanCount - 1) {
			outRect.left = (int) dashboard.dpToPx(24);
			outRect.right = (int) dashboard.dpToPx(12);
		}

		// Vertical padding is the same for every non-header cell, whatever its column.
		outRect.top = (int) dashboard.dpToPx(12);
		outRect.bottom = (int) dashboard.dpToPx(12);
	}
}
