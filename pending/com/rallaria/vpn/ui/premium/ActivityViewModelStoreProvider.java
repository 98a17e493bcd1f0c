package com.rallaria.vpn.ui.premium;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import y6.Provider;

import app.util.collections.ArityLambda;

public final class ActivityViewModelStoreProvider extends ArityLambda implements Provider {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
        return store;
    }

    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
