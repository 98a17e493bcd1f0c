/*
 * A single Runnable whose action depends on kind, which each constructor fixes together with the
 * matching target. Kind 0 dismisses a dialog held by MainActivity. Kind 1 reloads the banner ad
 * while retries remain. Kind 2 calls onStart on the DownloadStarter's items. Kind 3 reads the
 * saved "disallow_apps" list, builds AppInfo entries for launchable, non-system apps other than
 * this one, and posts the results through the fragment's mainHandler. Kind 4 releases the VPN
 * management hold when the pause callback says the connection should run.
 */
package app.rating;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.ads.control.AdController;
import app.ads.control.AppListRunnable;
import app.ads.control.DismissRunnable;
import app.config.AppInfo;
import app.download.DownloadStarter;

import com.rallaria.vpn.MainActivity;
import com.rallaria.vpn.ui.wellelix.WelleLixFragment;

import de.blinkt.openvpn.core.DeviceStateReceiver;
import de.blinkt.openvpn.core.OpenVPNManagement;
import de.blinkt.openvpn.core.OpenVpnManagementThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public final class ActionRunnable implements Runnable {
    /**
     * Set only by the constructors: 0 MainActivity, 1 AdController, 2 DownloadStarter, 3
     * WelleLixFragment, 4 OpenVpnManagementThread.
     */
    public final int kind;
    /**
     * run casts this back to the type matching kind, so the two always come from the same
     * constructor.
     */
    public final Object target;

    public ActionRunnable(MainActivity mainActivity) {
        this.kind = 0;
        this.target = mainActivity;
    }

    public ActionRunnable(AdController adController) {
        this.kind = 1;
        this.target = adController;
    }

    public ActionRunnable(OpenVpnManagementThread managementThread) {
        this.kind = 4;
        this.target = managementThread;
    }

    public ActionRunnable(DownloadStarter downloadStarter) {
        this.kind = 2;
        this.target = downloadStarter;
    }

    public ActionRunnable(WelleLixFragment welleLixFragment) {
        this.kind = 3;
        this.target = welleLixFragment;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    MainActivity mainActivity = (MainActivity) this.target;
                    MainActivity mainActivity2 = MainActivity.instance;
                    // The activity's serverAdapter field holds a Dialog, and this closes it.
                    Dialog dialog = mainActivity.serverAdapter;
                    dialog.dismiss();
                    return;
                case 1:
                    AdController adController = (AdController) this.target;
                    // The counter is only read here, not changed, so the reload happens only while
                    // it is above zero.
                    if (adController.bannerRetries > 0) {
                        adController.loadBannerAd();
                        Log.w("AdControl", "retry to load banner bottom ad");
                        return;
                    }
                    return;
                case 2:
                    DownloadStarter downloadStarter = (DownloadStarter) this.target;
                    downloadStarter.items.onStart();
                    return;
                case 3:
                    final WelleLixFragment welleLixFragment = (WelleLixFragment) this.target;
                    int i2 = WelleLixFragment.DEFAULT_FLAG;
                    // Preferences file named after the app's own package, opened in private mode.
                    SharedPreferences sharedPreferences = welleLixFragment.requireContext().getSharedPreferences(welleLixFragment.requireContext().getPackageName(), Context.MODE_PRIVATE);
                    final ArrayList disallowed = new ArrayList();
                    // A missing key parses as an empty array; malformed JSON throws JSONException,
                    // which leaves run through the catch below.
                    JSONArray saved = new JSONArray(sharedPreferences.getString("disallow_apps", "[]"));
                    int length = saved.length();
                    if (length > 0) {
                        int i = 0;
                        while (true) {
                            disallowed.add(saved.getString(i));
                            i++;
                            if (i >= length) {
                                break;
                            }
                        }
                    }
                    final ArrayList apps = new ArrayList();
                    List<PackageInfo> installedPackages = welleLixFragment.requireContext().getPackageManager().getInstalledPackages(0);
                    // size is the last valid index, so an empty package list gives -1, skips the
                    // loop and still posts the disallowed list.
                    int size = installedPackages.size() - 1;
                    // Leaving this block early skips posting the disallowed list once the fragment is detached.
                    collect:
                    {
                        if (size >= 0) {
                            int i4 = 0;
                            while (true) {
                                // i5 is the next index; the loop stops after handling index size,
                                // so every package is visited once.
                                int i5 = i4 + 1;
                                PackageInfo packageInfo = installedPackages.get(i4);
                                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                                // Only apps that are not system apps and have a launch
                                // intent are listed.
                                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                                    String label = applicationInfo.loadLabel(welleLixFragment.requireActivity().getPackageManager()).toString();
                                    Drawable icon = packageInfo.applicationInfo.loadIcon(welleLixFragment.requireActivity().getPackageManager());
                                    ApplicationInfo applicationInfo2 = packageInfo.applicationInfo;
                                    String packageName = applicationInfo2.packageName;
                                    boolean system = (applicationInfo2.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                                    // Only packages that have a launch intent are listed.
                                    if (!system && welleLixFragment.requireActivity().getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                                        AppInfo appInfo = new AppInfo();
                                        // Apps collected before the break are still logged below.
                                        if (welleLixFragment.getContext() == null) {
                                            break collect;
                                        }
                                        appInfo.label = label;
                                        appInfo.packageName = packageName;
                                        appInfo.icon = icon;
                                        // Selection is the inverse of the saved list: with
                                        // disallowed ["com.a"], an app com.a gets selected false
                                        // and any other app gets true.
                                        appInfo.selected = !disallowed.contains(packageName);
                                        Context context = welleLixFragment.getContext();
                                        // Drops this app's own package; with no context the
                                        // comparison is against null, so the entry is kept unless
                                        // its package name is also null.
                                        if (!Objects.equals(appInfo.packageName, context == null ? null : context.getPackageName())) {
                                            apps.add(appInfo);
                                        }
                                    }
                                }
                                if (i5 > size) {
                                    break;
                                }
                                i4 = i5;
                            }
                        }
                        // AppListRunnable receives only the disallowed package names, not the app
                        // entries.
                        welleLixFragment.mainHandler.post(new AppListRunnable(welleLixFragment, disallowed));
                    }
                    int size2 = apps.size();
                    if (size2 > 0) {
                        int i = 0;
                        while (true) {
                            AppInfo listed = (AppInfo) apps.get(i);
                            // One log line per listed app: label, tab, package, two tabs, then
                            // "0".
                            Log.w("AppItem", listed.label + "\t" + listed.packageName + "\t\t0");
                            i++;
                            if (i >= size2) {
                                break;
                            }
                        }
                    }
                    // The app list goes to DismissRunnable only while the fragment still has a
                    // context.
                    if (welleLixFragment.getContext() != null) {
                        welleLixFragment.mainHandler.post(new DismissRunnable(welleLixFragment, apps));
                        return;
                    }
                    return;
                case 4:
                    OpenVpnManagementThread managementThread = (OpenVpnManagementThread) this.target;
                    OpenVPNManagement.PausedStateCallback pauseCallback = managementThread.mPauseCallback;
                    if (pauseCallback != null) {
                        // The callback is cast to DeviceStateReceiver, and the hold is released
                        // only when it reports that the connection should be running.
                        if (((DeviceStateReceiver) pauseCallback).shouldBeRunning()) {
                            managementThread.releaseHoldCmd();
                            return;
                        }
                        return;
                    }
                    return;
            }
        } catch (JSONException e) {
            // Only the kind 3 branch can raise JSONException; it leaves run as the same exception
            // object, without wrapping.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased, so nothing is checked at runtime and the original exception
        // is thrown; the RuntimeException return type lets callers write throw rethrow(e) so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
