package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.SignInConnectionListener;

/** Client API for interacting with the SignIn API. */
public interface SignInClient extends Api.Client {
  /**
   * Registers callbacks for this client; disconnect ends the client's connection.
   */
  void setCallbacks(SignInConnectionListener callbacks);
  void disconnect();
}
