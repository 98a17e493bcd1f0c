/*
 * Runs as a one-argument Kotlin function that receives the update dialog's Boolean answer. On true
 * it opens this app's store page, finishing the activity first when finishActivity is set. On
 * false it only finishes when that flag is set.
 */
package com.rallaria.vpn;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayStoreRedirect extends Lambda implements Function1 {

    public final boolean finishActivity;
    public final MainActivity activity;

    public PlayStoreRedirect(boolean finishActivity, MainActivity mainActivity) {
        super(1);
        this.finishActivity = finishActivity;
        this.activity = mainActivity;
    }

    @Override
    public Object invoke(Object obj) {
        boolean confirmed = (Boolean) obj;
        if (confirmed) {
            if (finishActivity) {
                activity.finish();
            }
            // Tries the market: scheme first. If no app handles it, it falls back to the web store
            // page for the same package id.
            try {
                MainActivity mainActivity = activity;
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("market://details?id=", mainActivity.getPackageName()))));
            } catch (ActivityNotFoundException e) {
                MainActivity mainActivity2 = activity;
                mainActivity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", mainActivity2.getPackageName()))));
            }
        } else if (finishActivity) {
            activity.finish();
        }
        // Returns TRUE for either answer.
        return Boolean.TRUE;
    }
}
