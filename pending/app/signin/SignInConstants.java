package app.signin;

import com.google.android.gms.common.api.Scope;

import services.ServiceApi;

import signinservice.SignInClientImpl;

public final class SignInConstants {

    /**
     * Shared builder the service layer uses to create SignIn clients with NoOptions.
     */
    public static final ServiceApi.ClientBuilder<SignInClientImpl, NoOptions> API = new SignInClientBuilder();

    static {
        new Scope(1 , "profile");
        new Scope(1 , "email");
    }
}
