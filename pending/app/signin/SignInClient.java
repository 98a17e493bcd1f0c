package app.signin;

import services.ServiceApi;

import signinservice.SignInCallbacks;

/** Client API for interacting with the SignIn API. */
public interface SignInClient extends ServiceApi.Client {
  /**
   * Registers callbacks for this client; disconnect ends the client's connection.
   */
  void setCallbacks(SignInCallbacks callbacks);
  void disconnect();
}
