package app.ui.serverlist;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * Keeps its page fragments in a list so that callers can reload every page.
 */
public final class ServerPagerAdapter extends FragmentStateAdapter {

    /**
     * ServerSelectClickListener walks this list and calls loadServers on each entry.
     */
    public final ArrayList<ServerListFragment> fragments = new ArrayList<>();
    public final boolean premium;

    public ServerPagerAdapter(FragmentManager fragmentManager, androidx.lifecycle.g_2 lifecycle, boolean z) {
        super(fragmentManager, lifecycle);
        this.premium = z;
    }

    @Override 
    public int c() {
        return 2;
    }
}
