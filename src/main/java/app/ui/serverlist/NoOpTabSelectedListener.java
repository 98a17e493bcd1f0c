package app.ui.serverlist;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Shared stateless instance, so callers never allocate a new one.
 */
public final class NoOpTabSelectedListener implements TabLayoutMediator.TabConfigurationStrategy {
    public static final NoOpTabSelectedListener INSTANCE = new NoOpTabSelectedListener();

    // Page 0 lists the free servers and page 1 the premium ones.
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(position == 0 ? "Free" : "Premium");
    }
}
