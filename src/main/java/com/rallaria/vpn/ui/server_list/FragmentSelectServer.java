/*
 * Server selection screen: a tab strip over a ViewPager2 fed by ServerPagerAdapter, plus back and
 * refresh buttons and a progress bar. onCreateView resolves each required view by id and stores
 * them in the binding field. onViewCreated reads that field to create the adapter from the host
 * activity's ready flag, wire both buttons, set pager options and link tabs to pages. setArguments
 * only logs the name of a passed server.
 */
package com.rallaria.vpn.ui.server_list;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.config.ServerConfig;
import app.ui.serverlist.NoOpTabSelectedListener;
import app.ui.serverlist.ServerPagerAdapter;
import app.ui.serverlist.ServerSelectClickListener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.rallaria.vpn.MainActivity;
import com.rallaria.vpn.R;

import kotlin.jvm.internal.Intrinsics;

import layouts.FragmentListServersBinding;

public final class FragmentSelectServer extends Fragment {

    public ServerPagerAdapter pagerAdapter;
    public FragmentListServersBinding binding;

    public static final int DEFAULT_TAB = 0;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_list_servers, viewGroup, false);
        // i always holds the id being looked up. When a lookup returns null, the code falls
        // through to the error with that id; if btnRefresh is missing, for example, the message
        // names btnRefresh.
        int i = R.id.btnBack;
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.btnBack);
        if (imageView != null) {
            i = R.id.btnRefresh;
            AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.btnRefresh);
            if (imageView2 != null) {
                i = R.id.pb;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.pb);
                if (progressBar != null) {
                    i = R.id.tlMain;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, R.id.tlMain);
                    if (tabLayout != null) {
                        i = R.id.vp;
                        ViewPager2 vp = (ViewPager2) ViewBindings.findChildViewById(inflate, R.id.vp);
                        if (vp != null) {
                            binding = new FragmentListServersBinding((LinearLayout) inflate, imageView, imageView2, progressBar, tabLayout, vp);
                            LinearLayout appCompatTextView = this.binding.root;
                            Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding!!.root");
                            return appCompatTextView;
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentManager fm = getParentFragmentManager();
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        // Casts the host to MainActivity, so this fragment only works inside it. ready is copied
        // as a plain boolean when the view is created.
        pagerAdapter = new ServerPagerAdapter(fm, lifecycle, ((MainActivity) requireActivity()).ready);

        FragmentListServersBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.vp.setAdapter(pagerAdapter);
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Back and refresh share ServerSelectClickListener and differ only by the int passed: 0
        // here, 1 for refresh.
        binding.btnBack.setOnClickListener(new ServerSelectClickListener(this, 0));
        binding = this.binding;
        ImageView btnRefresh = binding == null ? null : binding.btnRefresh;
        if (btnRefresh != null) {
            // Starts idle: refresh shown, progress bar hidden.
            btnRefresh.setVisibility(View.VISIBLE);
        }
        binding = this.binding;
        ProgressBar progressBar = binding == null ? null : binding.pb;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        binding = this.binding;
        if (binding != null) {
            ImageView refreshButton = binding.btnRefresh;
            if (refreshButton != null) {
                refreshButton.setOnClickListener(new ServerSelectClickListener(this, 1));
            }
        }
        binding = this.binding;
        ViewPager2 viewPager = binding == null ? null : binding.vp;
        if (viewPager != null) {
            viewPager.setSaveFromParentEnabled(true);
        }
        binding = this.binding;
        viewPager = binding == null ? null : binding.vp;
        if (viewPager != null) {
            // Keeps two pages on each side of the current one created.
            viewPager.setOffscreenPageLimit(2);
        }
        binding = this.binding;
        if (binding != null) {
            TabLayout tabs = binding.tlMain;
            if (tabs != null) {
                // getTabAt returns null while the strip has no tabs, and then nothing is selected.
                // The mediator that builds tabs from pages is attached only afterwards.
                TabLayout.Tab firstTab = tabs.getTabAt(0);
                if (firstTab != null) {
                    firstTab.select();
                }
            }
        }
        binding = this.binding;
        viewPager = binding == null ? null : binding.vp;
        if (viewPager != null) {
            // With saving disabled, the pager's own state is neither saved nor restored on
            // recreation.
            viewPager.setSaveEnabled(false);
        }
        binding = this.binding;
        TabLayout tabLayout = binding == null ? null : binding.tlMain;
        // Unlike the skipped steps above, these checks throw if the binding or its views are
        // missing.
        Intrinsics.checkNotNull(tabLayout);
        binding = this.binding;
        ViewPager2 pager = binding == null ? null : binding.vp;
        Intrinsics.checkNotNull(pager);

        // Attaches the tabs to the pager: one tab per page, kept in step both ways.
        new TabLayoutMediator(tabLayout, pager, NoOpTabSelectedListener.INSTANCE).attach();
    }

    /**
     * The superclass stores the bundle first. A null bundle or a missing "server" entry logs null,
     * and a non-ServerConfig value under that key fails the cast.
     */
    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        ServerConfig serverConfig = (ServerConfig) (bundle == null ? null : bundle.getSerializable("server"));
        Log.w("FragmentSelectServer", Intrinsics.stringPlus("setArguments : ", serverConfig != null ? serverConfig.serverName : null));
    }
}
