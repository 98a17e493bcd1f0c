/*
 * Turns OpenVPN configuration text into a saved, launched profile. startVpn parses the text,
 * builds a VpnProfile named after server, and rejects it unless validate returns the
 * no_error_found string id. It then fills in package, id, credentials, autostart and extra
 * arguments, saves the profile through ProfileStore and passes it to VpnLauncher. Each failure on
 * this path becomes a RemoteException with a message, rethrown unchecked.
 */
package app.vpn;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.rallaria.vpn.R;

import config.ConfigParser;
import config.ProfileStore;
import config.VpnLauncher;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

public class OpenVpnManager {
    /**
     * Start OpenVPN with the provided configuration.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    public static void startVpn(
            final Context context,
            final String config,
            final Long connectionId,
            final String server,
            final String username,
            final String password,
            final List<String> optionsString
    ) {
        try {
            // TextUtils.isEmpty also treats null as empty, so null and "" are both rejected before
            // parsing.
            if (TextUtils.isEmpty(config))
                throw new RemoteException("config is empty");

            ConfigParser cp = new ConfigParser();

            try {
                cp.parse(new StringReader(config));
                VpnProfile vp = cp.build();

                Log.d("OpenVpnApi", "startVpnInternal: ==============" + cp + "\n" + vp);

                vp.name = server;

                // On failure validate runs a second time, to get the string resource used as the
                // error message.
                if (vp.validate(context) != R.string.no_error_found)
                    throw new RemoteException(context.getString(vp.validate(context)));

                vp.packageName = context.getPackageName();
                vp.id = connectionId;
                vp.username = username;
                vp.password = password;
                vp.autoStart = true;
                vp.extraArgs.addAll(optionsString);
                ProfileStore.save(context, vp);
                VpnLauncher.start(vp, context);
            } catch (IOException | ConfigParser.ConfigParseException e) {
                throw new RemoteException(e.getMessage());
            }
        } catch (RemoteException e) {
            // sneakyThrow lets the checked RemoteException escape a method that declares no
            // exceptions; callers receive it unwrapped.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown as it is.
        throw (T) thrown;
    }
}
