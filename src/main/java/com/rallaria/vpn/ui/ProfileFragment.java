/*
 * Profile screen. onCreateView inflates the layout, wraps its root and back button in
 * ProfileBinding and returns the root. onViewCreated then attaches a ClickHandler to that button,
 * using the binding stored in the field.
 */
package com.rallaria.vpn.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import app.ads.control.ClickHandler;

import com.rallaria.vpn.R;

import kotlin.jvm.internal.Intrinsics;

import views.ProfileBinding;

public final class ProfileFragment extends Fragment {


    public static final int DEFAULT_POSITION = 0;
    public ProfileBinding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_profile, viewGroup, false);
        // btnBack is required: if the layout lacks it, onCreateView throws a NullPointerException
        // naming the missing resource.
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.btnBack);
        if (imageView != null) {
            ProfileBinding param = new ProfileBinding((LinearLayout) inflate, imageView);
            this.binding = param;
            Intrinsics.checkNotNull(param);
            LinearLayout onClickListener = param.root;
            return onClickListener;
        }
        String resourceName = inflate.getResources().getResourceName(R.id.btnBack);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // binding is set in onCreateView, which the lifecycle runs before this. The null checks
        // skip wiring if it is absent.
        ProfileBinding binding = this.binding;
        if (binding != null) {
            ImageView imageView = binding.btnBack;
            if (imageView != null) {
                imageView.setOnClickListener(new ClickHandler(this));
            }
        }
    }
}
