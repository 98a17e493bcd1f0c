/*
 * Splits a path or URL into a base name and a lowercase extension.
 */
package app.download

import android.annotation.SuppressLint
import java.util.Locale

object FileNameUtil {

    // Drops the extension together with the dot before it
    fun removeExtension(str: String): String {
        // Cuts the extension length plus one: "a.txt" becomes "a". A dotless name gives a negative
        // start index.
        return str.removeRange(
            startIndex = str.length - getExtension(str).length - 1,
            endIndex = str.length
        )
    }

    @SuppressLint("DefaultLocale")
    fun getExtension(str: String): String {
        return str.split("/").last().split(".").last().lowercase(Locale.getDefault())
    }

}
