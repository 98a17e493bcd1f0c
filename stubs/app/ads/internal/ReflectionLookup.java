// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.ads.internal;

import java.lang.reflect.Method;

/**
 * Finds a static method by class and method names that the SDK keeps encoded. The stand-in
 * decodes nothing, so it finds no method.
 */
public class ReflectionLookup {
    public Method findMethod(String encodedClassName, String encodedMethodName) {
        return null;
    }
}
