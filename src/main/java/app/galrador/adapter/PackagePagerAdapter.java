package app.galrador.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.menu.BaseFragmentStateAdapter;
import app.dradetia.DradeTiaFragment;

public class PackagePagerAdapter extends BaseFragmentStateAdapter {
    public PackagePagerAdapter(FragmentActivity fragmentActivity, Bundle args) {
        super(fragmentActivity, args);
    }

    @Override
    public Fragment instantiateFragment(int position) {
        // Each page gets a new DradeTiaFragment sharing the adapter's arguments; with one item
        // there is a single page.
        Fragment fragment = new DradeTiaFragment();
        fragment.setArguments(getArguments());

       return fragment;
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
