/*
 * Mutable holder for one app's label, package name, icon and selection flag, with both strings
 * starting out empty.
 */
package app.config;

import android.graphics.drawable.Drawable;

public final class AppInfo {
    public String label = "";
    public String packageName = "";
    public Drawable icon;
    public boolean selected;
}
