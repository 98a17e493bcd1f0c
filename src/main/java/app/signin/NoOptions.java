/*
 * Empty options marker with one shared instance; the sign-in Api takes no options.
 */
package app.signin;

import com.google.android.gms.common.api.Api;

public final class NoOptions implements Api.ApiOptions {
  public static final app.signin.NoOptions INSTANCE = new app.signin.NoOptions();
}
