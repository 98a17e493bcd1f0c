/*
 * Creates the sign-in client for the Api declared in SignInConstants. buildClient uses the options
 * only in a cast to NoOptions. It passes the context, looper and client settings, a bundle built
 * from those settings, and both connection listeners to SignInClientImpl.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

/** Builder of SignIn clients. */
public final class SignInClientBuilder extends Api.AbstractClientBuilder {
  @Override
  public final Api.Client buildClient(
      Context context,
      Looper looper,
      ClientSettings clientSettings,
      Object options,
      GoogleApiClient.ConnectionCallbacks listener,
      GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {

    // An options object of any other type throws ClassCastException; the cast value is not used
    // further.
    NoOptions signInOptions = (NoOptions) options;
    return new SignInClientImpl(context , looper , true , clientSettings , SignInClientImpl.createBundleFromClientSettings(clientSettings) , listener , connectionFailedListener);
  }
}
