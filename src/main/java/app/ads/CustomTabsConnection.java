package app.ads;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;
import com.google.android.gms.ads.internal.CustomTabsLauncher;
import com.google.android.gms.ads.internal.CustomTabsRequest;
import com.google.android.gms.ads.internal.CustomTabsState;

public abstract class CustomTabsConnection extends CustomTabsServiceConnection {
	@Override
	public final void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsSession) {
		// The cast requires this to be a CustomTabsLauncher. When no state is held, the connection
		// is dropped.
		CustomTabsState state = ((CustomTabsLauncher) this).state.get();
		if (state == null) {
			return;
		}
		state.client = customTabsSession;
		// A failed warm-up is ignored.
		customTabsSession.warmup(0L);
		CustomTabsRequest sessionRequest = state.request;
		if (sessionRequest != null) {
			CustomTabsRequest connectionHelper = sessionRequest;
			CustomTabsState state2 = connectionHelper.state;
			CustomTabsClient customTabsSession2 = state2.client;
			if (customTabsSession2 == null) {
				state2.session = null;
			} else if (state2.session == null) {
				state2.session = customTabsSession2.newSession(null);
			}
			CustomTabsSession binding = state2.session;
			CustomTabsIntent intentHolder = new CustomTabsIntent.Builder(binding).build();
			intentHolder.intent.setPackage(CustomTabsClient.getPackageName(connectionHelper.context, null));
			Context context = connectionHelper.context;
			Uri uri = connectionHelper.uri;
			intentHolder.intent.setData(uri);
			ContextCompat.startActivity(context, intentHolder.intent, null);
			CustomTabsState state3 = connectionHelper.state;
			// connectionHelper.context must be an Activity. After the launch, the service is
			// unbound and the session, client and connection are cleared so the next use binds
			// again.
			Activity activity = (Activity) connectionHelper.context;
			CustomTabsConnection connection = state3.connection;
			if (connection != null) {
				activity.unbindService(connection);
				state3.client = null;
				state3.session = null;
				state3.connection = null;
			}
		}
	}
}
