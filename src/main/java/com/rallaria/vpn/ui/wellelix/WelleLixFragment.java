/*
 * The fragment shows the app list in a RecyclerView and narrows it by search text. On pause, when
 * something changed, it saves the unchecked packages under "disallow_apps". adapter.allItems holds
 * every app, while adapter.items holds the filtered subset on screen. The adapter's stateProvider
 * marks the fragment dirty and starts a PostTask on a new thread with the shared select-all
 * listener. checkRestore carries results back to the main thread through mainHandler.
 */
package com.rallaria.vpn.ui.wellelix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.control.ClickHandler;
import app.binding.FragmentSmartProxyBinding;
import app.config.AppInfo;
import app.download.PostTask;
import app.rating.ActionRunnable;
import app.wellelix.CheckRestoreRunnable;
import app.wellelix.SelectAllListener;
import app.wellelix.WelleLixAdapter;
import app.util.AdUtil;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.rallaria.vpn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Screen listing apps with a checkbox each, a search field and a select-all box. Unchecked apps
 * are what onPause() saves.
 */
public final class WelleLixFragment extends Fragment {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Set in onCreateView. onViewCreated checks it for null before each use.
     */
    public FragmentSmartProxyBinding binding;

    /**
     * Bound to the main looper, so background threads can hand box updates to the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created once per fragment instance. onPause and the search filter both read its allItems.
     */
    public final WelleLixAdapter adapter = new WelleLixAdapter();

    /**
     * onPause() writes nothing while this is false, so the previously saved list is kept. Any
     * change of a box sets it.
     */
    public boolean dirty;

    /**
     * The required views are looked up one by one, and id always holds the most recent id. When a
     * view is missing, the exception therefore names that exact resource. The root must be a
     * LinearLayout for the binding cast.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_smart_proxy, container, false);
        int id = R.id.btnBack;
        AppCompatImageView btnBack = (AppCompatImageView) AdUtil.findChildViewById(view, id);
        if (btnBack != null) {
            id = R.id.chAll;
            MaterialCheckBox chAll = (MaterialCheckBox) AdUtil.findChildViewById(view, id);
            if (chAll != null) {
                id = R.id.edtSearch;
                TextInputEditText edtSearch = (TextInputEditText) AdUtil.findChildViewById(view, id);
                if (edtSearch != null) {
                    id = R.id.pb;
                    ProgressBar progressBar = (ProgressBar) AdUtil.findChildViewById(view, id);
                    if (progressBar != null) {
                        id = R.id.rvApps;
                        RecyclerView rvApps = (RecyclerView) AdUtil.findChildViewById(view, id);
                        if (rvApps != null) {
                            this.binding = new FragmentSmartProxyBinding((LinearLayout) view, btnBack, chAll, edtSearch, progressBar, rvApps);
                            LinearLayout root = binding.root;
                            Intrinsics.checkNotNullExpressionValue(root, "binding!!.root");
                            return root;
                        }
                    }
                }
            }
        }
        // This is reached only after a lookup returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Stores the packages of all unchecked apps as the disallowed list.
    @Override
    public void onPause() {
        if (dirty) {
            // The preferences file is named after the app's package name. apply() writes in the
            // background without blocking the pause.
            SharedPreferences preferences = requireContext().getSharedPreferences(requireContext().getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor preferencesEditor = preferences.edit();
            JSONArray jsonArray = new JSONArray();
            Iterator<AppInfo> iterator = adapter.allItems.iterator();
            while (iterator.hasNext()) {
                AppInfo appInfo = iterator.next();
                // For example, if A is selected and B is not, the saved value is a JSON array
                // holding only B's package name.
                if (!appInfo.selected) {
                    String item = appInfo.packageName;
                    jsonArray.put(item);
                }
            }
            preferencesEditor.putString("disallow_apps", jsonArray.toString()).apply();
        }
        super.onPause();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Runs on a fresh thread, not the main thread, and is started before the list is wired up.
        new Thread(new ActionRunnable(this)).start();
        FragmentSmartProxyBinding binding = this.binding;
        RecyclerView recyclerView;
        if (binding != null && (recyclerView = binding.rvApps) != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);
        }
        binding = this.binding;
        ImageView btnBack;
        if (binding != null && (btnBack = binding.btnBack) != null) {
            btnBack.setOnClickListener(new ClickHandler(this));
        }
        // The same listener instance goes to the select-all box and to every PostTask.
        CompoundButton.OnCheckedChangeListener checkedListener = new SelectAllListener(this);
        final class PostTaskLauncher extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                WelleLixFragment fragment = WelleLixFragment.this;
                // dirty is set before the thread starts, so a pause during the background work
                // still saves. Within this class, this callback is the only place that sets dirty.
                fragment.dirty = true;
                CompoundButton.OnCheckedChangeListener listener = checkedListener;
                new Thread(new PostTask(fragment, listener)).start();
                return Unit.INSTANCE;
            }

            public PostTaskLauncher() {
                super(0);
            }
        }
        adapter.stateProvider = new PostTaskLauncher();
        binding = this.binding;
        TextView etSearch;
        if (binding != null && (etSearch = binding.edtSearch) != null) {
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    String query = String.valueOf(editable);
                    // An empty query restores the full list.
                    if (query.length() == 0) {
                        adapter.items.clear();
                        adapter.items.addAll(adapter.allItems);
                    } else {
                        adapter.items.clear();
                        // Keep apps whose label or package name contains the query.
                        ArrayList<AppInfo> matches = new ArrayList<>();
                        for (AppInfo appInfo : adapter.allItems) {
                            // The match is case-sensitive: "Map" matches the label "Maps" but not
                            // "maps".
                            if (StringsKt.contains(appInfo.label, query, false)
                                    || StringsKt.contains(appInfo.packageName, query, false)) {
                                matches.add(appInfo);
                            }
                        }
                        adapter.items.addAll(matches);
                    }
                    // The whole list was replaced, so there is no narrower change to report.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        binding = this.binding;
        CheckBox checkBox;
        if (binding != null && (checkBox = binding.chAll) != null) {
            checkBox.setOnCheckedChangeListener(checkedListener);
        }
    }

    // Sets the select-all box on the main thread without firing its listener.
    public final void checkRestore(boolean anyUnchecked, CompoundButton.OnCheckedChangeListener listener) {
        // Posting lets the call come from any thread, such as a PostTask thread, while the view
        // change itself runs on the main thread.
        mainHandler.post(new CheckRestoreRunnable(this, anyUnchecked, listener));
    }
}
