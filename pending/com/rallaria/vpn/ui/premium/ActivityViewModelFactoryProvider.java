package com.rallaria.vpn.ui.premium;

import androidx.fragment.app.Fragment;

import y6.Provider;

import app.util.collections.ArityLambda;

public final class ActivityViewModelFactoryProvider extends ArityLambda implements Provider {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
