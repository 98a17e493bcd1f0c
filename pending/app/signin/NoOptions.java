package app.signin;

import services.ServiceApi;

/**
 * Options type for clients that take no configuration; share the single INSTANCE.
 */
public final class NoOptions implements ServiceApi.Options {
  public static final NoOptions INSTANCE = new NoOptions();
}
