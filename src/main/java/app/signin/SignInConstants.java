/*
 * Exposes the sign-in Api client builder; the static block creates profile and email Scope objects
 * and keeps neither.
 */
package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class SignInConstants {

    public static final Api.AbstractClientBuilder<SignInClientImpl, NoOptions> API = new SignInClientBuilder();

    static {
        new Scope("profile");
        new Scope("email");
    }
}
