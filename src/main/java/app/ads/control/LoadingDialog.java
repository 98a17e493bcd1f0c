/*
 * Builds a full-screen loading overlay and controls how it can be dismissed. The constructor
 * removes the title, makes the window transparent and sets a centred spinner layout directly as
 * the content. Content set later through setContentView(int) or setContentView(View) is wrapped in
 * a padded, centred container. A tap on that container reaches ClickHandler, which calls cancel
 * only while the cancelable field is true. setCancelable keeps that field in step with the
 * dialog's own flag.
 */
package app.ads.control;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.rating.ServerList;

import androidx.core.content.ContextCompat;
import com.rallaria.vpn.MainActivity;
import com.rallaria.vpn.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Untitled dialog with a centered progress bar on a translucent white background. A tap outside
 * the content cancels it when cancelable, and cancel does nothing unless MainActivity.isForeground.
 */
public final class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);

        new Handler(Looper.getMainLooper());
        Intrinsics.checkNotNullExpressionValue(context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE),
                "context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)");
        Intrinsics.checkNotNullExpressionValue(context.getSharedPreferences(Intrinsics.stringPlus(context.getPackageName(), ".secret"), Context.MODE_PRIVATE),
                "context.getSharedPreferences(context.packageName + \".secret\", Context.MODE_PRIVATE)");


        // Remove the title of the dialog
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Transparent window background
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setWindowAnimated(true);

        // Set default values for the dialog
        cancelable = true;

        // Initialize and setup the ProgressBar with dynamic coloring
        FrameLayout layout = new FrameLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        // The tint setters exist only from API 21; older devices keep the default spinner colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setProgressTintList(ContextCompat.getColorStateList(context, R.color.pink_A400));
            progressBar.setIndeterminateTintList(ContextCompat.getColorStateList(context, R.color.pink_A400));
            progressBar.setSecondaryProgressTintList(ContextCompat.getColorStateList(context, R.color.pink_A400));
        }

        // Setup dimensions and layout parameters
        int width = ServerList.getScreenWidth();
        // The outer layout is sized to the screen width from ServerList and the full display
        // height, and centred.
        int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, heightPixels);
        layoutParams.gravity = Gravity.CENTER;
        FrameLayout.LayoutParams wrapContentParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        wrapContentParams.gravity = Gravity.CENTER;

        layout.addView(progressBar, wrapContentParams);
        layout.setBackgroundColor(Color.parseColor("#33ffffff"));
        // This call runs last, so windowAnimations ends at 0 and the DialogAnimation style set
        // earlier is not used.
        setWindowAnimated(false);
        // The two-argument overload is not overridden here, so the spinner layout gets no wrapper
        // and no tap listener from setContentView(View).
        setContentView(layout, layoutParams);
    }

    /**
     * Returns the system status bar height in pixels, or 80 pixels when the platform resource is
     * not found (identifier 0).
     */
    public final int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 80;
    }

    /**
     * Sets the window's enter and exit animation: the DialogAnimation style when true, none when
     * false. Does nothing when there is no window.
     */
    public final void setWindowAnimated(boolean animated) {
        WindowManager.LayoutParams layoutParams;
        Window window = getWindow();
        if (window == null) {
            layoutParams = null;
        } else {
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            layoutParams.windowAnimations = animated ? R.style.DialogAnimation : 0;
        }
    }

    @Override
    public void cancel() {
        if (MainActivity.isForeground) {
            // Otherwise the call is dropped: the dialog stays up and no cancel listener fires.
            super.cancel();
        }
    }

    /**
     * On every content change this reapplies a transparent background, a match-parent width with
     * wrap-content height, and centred gravity.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setGravity(Gravity.CENTER);
        }
    }
    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        // Copies the flag into cancelable, which ClickHandler reads before cancelling.
        cancelable = flag;
    }

    @Override
    public void setContentView(int layoutResId) {
        // This content is replaced when the inflated view goes through the View overload below,
        // which adds the wrapper.
        super.setContentView(layoutResId);

            // Inflated with a null parent, so the root's layout_ attributes are not applied; the
            // wrapper supplies MATCH_PARENT width and WRAP_CONTENT height instead.
            View view = LayoutInflater.from(getContext()).inflate(layoutResId, null, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            setContentView(view);
    }

    /**
     * Wraps the view in a RelativeLayout that fills the window and centres it. The wrapper is padded
     * at the bottom by the status bar height, and a tap on it cancels through ClickHandler.
     */
    @Override
    public void setContentView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        int statusBarHeight = getStatusBarHeight(context);
        // Bottom padding equals the status bar height, or 80 pixels when it is unknown.
        relativeLayout.setPadding(0, 0, 0, statusBarHeight);

        FrameLayout frameLayout = new FrameLayout(getContext());
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER;

        frameLayout.addView(view, layoutParams2);
        relativeLayout.addView(frameLayout, layoutParams);
        // Taps on the wrapper outside the content go to ClickHandler type 0.
        relativeLayout.setOnClickListener(new ClickHandler(this));
        // A clickable content view consumes its own taps, so they do not reach the wrapper's
        // listener.
        view.setClickable(true);
        view.setFocusable(true);
        relativeLayout.setFitsSystemWindows(true);
        super.setContentView(relativeLayout);
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setGravity(Gravity.CENTER);
        }
    }

    public static final int DEFAULT_INDEX = 0;
    /**
     * Decides whether a tap on the wrapper cancels; the constructor sets it to true, and after
     * that it holds whatever setCancelable last set.
     */
    public boolean cancelable;
}
