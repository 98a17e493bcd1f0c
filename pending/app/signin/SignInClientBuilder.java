package app.signin;

import android.content.Context;
import android.os.Looper;

import clientconfig.ClientSettings;

import services.ApiConnection;
import services.ServiceApi;

import signinservice.SignInClientImpl;

/** Builder of SignIn clients. */
public final class SignInClientBuilder extends ServiceApi.ClientBuilder {
  /**
   * Each call builds a new SignInClientImpl from the given context, looper, settings and
   * listeners.
   */
  @Override
  public final ServiceApi.Client buildClient(
      Context context,
      Looper looper,
      ClientSettings clientSettings,
      Object options,
      ApiConnection.ConnectedCallbacks listener,
      ApiConnection.FailureListener connectionFailedListener) {

    // Any options object other than NoOptions fails here with a ClassCastException, before a
    // client is built.
    NoOptions signInOptions = (NoOptions) options;
    return new SignInClientImpl(context , looper , clientSettings , listener , connectionFailedListener);
  }
}
