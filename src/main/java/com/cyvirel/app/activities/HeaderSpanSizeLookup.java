/*
 * Makes the header cell span every column while each other cell takes one, following
 * NeshanAdapter.hasExtraRow so the grid matches the adapter's row shift.
 */
package com.cyvirel.app.activities;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	public final DummyNeshanDashboard.NeshanAdapter adapter;
	public final int spanCount;

	public HeaderSpanSizeLookup(DummyNeshanDashboard.NeshanAdapter adapter, int spanCount) {
		this.adapter = adapter;
		this.spanCount = spanCount;
	}

	@Override
	public int getSpanSize(int position) {
		// With spanCount 2, a header at position 0 gets span 2 and fills its row; the items then
		// pair up below it.
		if (position == 0 && adapter.hasExtraRow()) {
			return spanCount;
		}
		return 1;
	}
}
