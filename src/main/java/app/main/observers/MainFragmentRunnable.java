/*
 * Runs one of several deferred UI tasks on the main fragment, chosen by kind. Kind 0 places the
 * animated background over the toggle button using measured sizes, kind 1 turns the VPN indicator
 * on, and kind 2 resets the status to CONNECT only when the state is DISCONNECTED. Kind 3 runs the
 * rate-app prompt at most once per fragment through pendingFlag. Kind 4 and every other value set
 * CONNECT unconditionally.
 */
package app.main.observers;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import databinding.DialogMessageBinding;
import app.rating.AlwaysTrueLambda;
import app.rating.RateAppHelper;
import app.rating.ShowRatingLambda;
import app.ui.dialog.MessageDialogFragment;
import databinding.FragmentMainBinding;
import com.rallaria.vpn.R;
import com.rallaria.vpn.ui.main.MainFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MainFragmentRunnable implements Runnable {
    public final MainFragment fragment;
    /**
     * Kinds 0 to 3 each have their own branch, and any value from 4 up gives the same
     * unconditional CONNECT update.
     */
    public final int kind;

    public MainFragmentRunnable(MainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                // centres the indicator over the connect container
                MainFragment mainFragment = this.fragment;
                int defaultIndex = MainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                FragmentMainBinding binding = mainFragment.binding;
                FrameLayout container = binding == null ? null : binding.btnToggleVpn;
                // checkNotNull throws NullPointerException if the view has already been destroyed.
                Intrinsics.checkNotNull(container);
                // The fragment helpers give absolute coordinates; they and the measured sizes are
                // meaningful only after layout, since measured sizes are zero before it.
                int absoluteLeft = mainFragment.getAbsoluteLeft(container);
                binding = mainFragment.binding;
                container = binding == null ? null : binding.btnToggleVpn;
                Intrinsics.checkNotNull(container);
                int absoluteTop = mainFragment.getAbsoluteTop(container);
                StringBuilder sb = new StringBuilder();
                sb.append("x : ");
                sb.append(absoluteLeft);
                sb.append(" , y : ");
                sb.append(absoluteTop);
                Log.w("MainFragment", sb.toString());
                binding = mainFragment.binding;
                Intrinsics.checkNotNull(binding);
                View view = binding.bgAnim;
                binding = mainFragment.binding;
                Intrinsics.checkNotNull(binding);
                int measuredWidth = binding.btnToggleVpn.getMeasuredWidth();
                binding = mainFragment.binding;
                Intrinsics.checkNotNull(binding);
                // Horizontal centring example: with a button width of 300, an animation width of
                // 200 and a left of 40, x = (300 − 200) / 2 + 40 = 90.
                view.setX((measuredWidth - binding.bgAnim.getMeasuredWidth()) / 2.0f + absoluteLeft);
                binding = mainFragment.binding;
                Intrinsics.checkNotNull(binding);
                View indicator = binding.bgAnim;
                binding = mainFragment.binding;
                Intrinsics.checkNotNull(binding);
                // The button height is divided by 1.2, so the centre lies in its upper part; for
                // example, a height of 240 gives 200, and an animation height of 160 then gives y
                // = top + 20.
                float height = binding.btnToggleVpn.getMeasuredHeight() / 1.2f;
                binding = mainFragment.binding;
                Intrinsics.checkNotNull(binding);
                indicator.setY((height - binding.bgAnim.getMeasuredHeight()) / 2.0f + absoluteTop);
                return;
            }
            case 1: {
                MainFragment mainFragment = this.fragment;
                int defaultIndex = MainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                mainFragment.setVpnIndicator(true, true);
                return;
            }
            case 2: {
                MainFragment mainFragment = this.fragment;
                int defaultIndex = MainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                // Any state other than DISCONNECTED leaves the status untouched.
                if (Intrinsics.areEqual(mainFragment.currentState, "DISCONNECTED")) {
                    mainFragment.updateStatus("CONNECT");
                    return;
                }
                return;
            }
            case 3: {
                MainFragment mainFragment = this.fragment;
                int defaultIndex = MainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                // The flag is set before any work and is never cleared here, so repeated posts
                // show the prompt logic only once per fragment instance.
                if (mainFragment.pendingFlag) {
                    return;
                }
                mainFragment.pendingFlag = true;
                FragmentActivity activity = mainFragment.requireActivity();
                FragmentManager childFragmentManager = mainFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                RateAppHelper rateAppHelper = new RateAppHelper(activity, childFragmentManager);
                // Once "dontshowagain" is true, nothing is counted or shown again.
                if (!rateAppHelper.prefs.getBoolean("dontshowagain", false)) {
                    // Each run increments the stored count; for example, a stored 2 becomes 3,
                    // which meets the threshold below.
                    long launchCount = rateAppHelper.prefs.getLong("launch_count", 0L) + 1L;
                    rateAppHelper.prefsEditor.putLong("launch_count", launchCount);
                    long firstLaunch = rateAppHelper.prefs.getLong("date_firstlaunch", 0L);
                    // The first-launch time is recorded only while it is still 0.
                    if (firstLaunch == 0L) {
                        firstLaunch = System.currentTimeMillis();
                        rateAppHelper.prefsEditor.putLong("date_firstlaunch", firstLaunch);
                    }
                    // The added delay is 0, so the time test passes whenever the clock has not
                    // gone backwards, and in practice the launch count alone decides.
                    if (launchCount >= 3L && System.currentTimeMillis() >= firstLaunch + 0L) {
                        String title = Intrinsics.stringPlus("Rate ", rateAppHelper.activity.getString(R.string.app_name));
                        String message = "If you enjoy using " + rateAppHelper.activity.getString(R.string.app_name)
                                + ", please take a moment to rate it. Thanks for your support!";
                        Integer icon = R.drawable.rate_google_play;
                        ShowRatingLambda onRate = new ShowRatingLambda(rateAppHelper);
                        MessageDialogFragment dialog = new MessageDialogFragment(title, message, icon, "Rate it !", "No, thanks", null, onRate, 32);
                        dialog.resultProvider = AlwaysTrueLambda.instance;
                        dialog.thirdText = "Remind me later";
                        DialogMessageBinding dialogBinding = dialog.binding;
                        // The binding exists only after the dialog view is created. Before that,
                        // only thirdText and resultProvider describe the third button.
                        if (dialogBinding != null) {
                            View btnThird = dialogBinding.btnThird;
                            Intrinsics.checkNotNullExpressionValue(btnThird, "binding.btnThird");
                            btnThird.setVisibility(View.VISIBLE);
                            dialogBinding = dialog.binding;
                            Intrinsics.checkNotNull(dialogBinding);
                            dialogBinding.btnThird.setEnabled(true);
                            dialogBinding = dialog.binding;
                            Intrinsics.checkNotNull(dialogBinding);
                            dialogBinding.btnThird.setText("Remind me later");
                        }
                        dialog.show(rateAppHelper.fragmentManager);
                    }
                    // The count and first-launch edits are saved whether or not the dialog was
                    // shown.
                    rateAppHelper.prefsEditor.apply();
                }
                return;
            }
            case 4: {
                MainFragment mainFragment = this.fragment;
                int defaultIndex = MainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                // Unlike kind 2, this sets CONNECT without checking the current state.
                mainFragment.updateStatus("CONNECT");
                return;
            }
            default: {
                MainFragment mainFragment = this.fragment;
                int defaultIndex = MainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                mainFragment.updateStatus("CONNECT");
                return;
            }
        }
    }
}
