/*
 * Wraps one of three actions as a Runnable: reporting a finished download, passing a socket ack
 * payload to a callback, or computing a checkbox state for a fragment.
 */
package app.download

import android.util.Log
import android.widget.CompoundButton
import com.rallaria.vpn.ui.wellelix.WelleLixFragment
import org.json.JSONObject
import java.io.File

class PostTask :Runnable {

    private var init: (() -> Unit)?= null
    constructor(starter: DownloadStarter, outFile: File) {
        // Passes true to the callback. DownloadTask's early cache hits pass false.
        init = {
            starter.callback.invoke(starter.items,true)
            starter.items.onResult(
                DownloadResult(
                    DownloadResult.DownloadStatus.SUCCESS,
                    "DownloadCompleted",
                    outFile
                )
            )
        }
    }

    /**
     * Only the first element is used, and only when it is a JSONObject and ack is non-null. An empty
     * array just logs null.
     */
    constructor(args: Array<Any>, ack: ((JSONObject) -> Unit)?) {
        init = {
            Log.w("Socket", "ack : ${args.firstOrNull()}")
            if (args.firstOrNull() is JSONObject && ack != null)
                ack(args.firstOrNull() as JSONObject)
        }
    }

    constructor(fragment: WelleLixFragment, listener: CompoundButton.OnCheckedChangeListener) {
        // anyUnchecked is computed on the thread running this task, and only the checkRestore call
        // is posted to fragment.mainHandler. It is true if at least one adapter item is
        // unselected.
        init = {
            val anyUnchecked = fragment.adapter.items.any{!it.selected}
            fragment.mainHandler.post CheckRestoreRunnable@{
                fragment.checkRestore(anyUnchecked,listener)
            }
        }
    }
    override fun run() {
        init?.invoke()
    }
}
