/*
 * Two-page ViewPager2 adapter that builds a ServerListFragment for each position. It records every
 * fragment it creates in fragments, so a refresh can reach each page.
 */
package app.ui.serverlist;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class ServerPagerAdapter extends FragmentStateAdapter {

    /**
     * Appended on each createFragment call; ServerSelectClickListener walks this list to reload
     * pages.
     */
    public final ArrayList<ServerListFragment> fragments = new ArrayList<>();
    public final boolean premium;

    public ServerPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, boolean premium) {
        super(fragmentManager, lifecycle);
        this.premium = premium;
    }

    @Override 
    public int getItemCount() {
        // Fixed at two pages, positions 0 and 1.
        return 2;
    }

    // Each page is a ServerListFragment told its position and the user's premium flag.
    @Override
    public Fragment createFragment(int position) {
        ServerListFragment fragment = new ServerListFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putBoolean("is_premium", premium);
        fragment.setArguments(args);
        fragments.add(fragment);
        return fragment;
    }
}
