package app.ads;


import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import j3.et1;
import j3.jq;
import j3.kq;

import m2.w0_2;

import app.ads.b_2;
import app.ads.c_2;
import app.ads.d_2;

import s1.g_2;

public abstract class CustomTabsConnection implements ServiceConnection {
	@Override
	public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		int stubConstant = a.b_2.a_2.h;
		a.b_2 service;
		if (iBinder == null) {
			service = null;
		} else {
			// In the same process the local object is used directly; otherwise a proxy wraps the
			// binder.
			IInterface localInterface = iBinder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
			if (localInterface != null && localInterface instanceof a.b_2) {
				service = (a.b_2) localInterface;
			} else {
				service = new a.b_2.a_2.a_3(iBinder);
			}
		}
		c_2 customTabsSession = new c_2(service, componentName) {};
		// The cast requires this to be an et1. When no state is held, the connection is dropped.
		kq state = ((et1) this).a.get();
		if (state == null) {
			return;
		}
		state.b = customTabsSession;
		try {
			// A failed remote call is ignored.
			service.I3(0L);
		} catch (RemoteException unused) {
		}
		jq sessionRequest = state.d;
		if (sessionRequest != null) {
			w0_2 connectionHelper = (w0_2) sessionRequest;
			kq state2 = connectionHelper.a;
			c_2 customTabsSession2 = state2.b;
			if (customTabsSession2 == null) {
				state2.a = null;
			} else if (state2.a == null) {
				b_2 callbackStub = new b_2(customTabsSession2);
				try {
					if (customTabsSession2.a.I2(callbackStub)) {
						state2.a = new g_2(customTabsSession2.a, callbackStub, customTabsSession2.b);
					}
				} catch (RemoteException unused2) {
				}
			}
			g_2 binding = state2.a;
			d_2 intentHolder = new d_2.a_2(binding).a();
			intentHolder.a.setPackage(o.e_2.d(connectionHelper.b));
			Context context = connectionHelper.b;
			Uri uri = connectionHelper.c;
			intentHolder.a.setData(uri);
			Object obj = ContextCompat.a;
			ContextCompat.a_3.b(context, intentHolder.a, null);
			kq state3 = connectionHelper.a;
			// connectionHelper.b must be an Activity. After the launch, the service is unbound and
			// b, a and c are cleared so the next use binds again.
			Activity activity = (Activity) connectionHelper.b;
			CustomTabsConnection connection = state3.c;
			if (connection != null) {
				activity.unbindService(connection);
				state3.b = null;
				state3.a = null;
				state3.c = null;
			}
		}
	}
}
