package com.cyvirel.app.mvp.raja;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.cyvirel.app.models.persistent.RajaTicketRecord;

import java.util.List;

/**
 * The ticket detail pager's pages: one RajaHistoryDetailFragment per stored ticket (departure
 * first, then return), each given its record as "key". The pages made so far are kept by position.
 */
public class TicketPagerAdapter extends FragmentStateAdapter {

    private final List<RajaTicketRecord> records;
    private final SparseArray<RajaHistoryDetailFragment> pages = new SparseArray<>();

    public TicketPagerAdapter(FragmentActivity activity, List<RajaTicketRecord> records) {
        super(activity);
        this.records = records;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        RajaHistoryDetailFragment page = new RajaHistoryDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("key", records.get(position));
        page.setArguments(args);
        pages.put(position, page);
        return page;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /** The page at the position, or null while it is not made yet. */
    public RajaHistoryDetailFragment getFragment(int position) {
        return pages.get(position);
    }
}
