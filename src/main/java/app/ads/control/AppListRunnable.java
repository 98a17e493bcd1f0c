package app.ads.control;

import app.wellelix.SelectAllListener;

import com.rallaria.vpn.ui.wellelix.WelleLixFragment;

import java.util.ArrayList;

/**
 * Applies the saved disallowed packages to the select-all box: it is checked only when no app is
 * kept out of the VPN.
 */
public final class AppListRunnable implements Runnable {
    public final WelleLixFragment fragment;
    public final ArrayList<String> disallowed;

    public AppListRunnable(WelleLixFragment fragment, ArrayList<String> disallowed) {
        this.fragment = fragment;
        this.disallowed = disallowed;
    }

    @Override
    public final void run() {
        fragment.checkRestore(!disallowed.isEmpty(), new SelectAllListener(fragment));
    }
}
