package app.download

import android.util.Log
import android.widget.CompoundButton
import com.rallaria.vpn.ui.wellelix.WelleLixFragment
import org.json.JSONObject
import java.io.File

/**
 * Runnable whose work is chosen by the constructor; run() invokes it.
 */
class PostTask :Runnable {

    private var init: (() -> Unit)?= null
    constructor(i: DownloadStarter, outFile: File) {
        init = {
            i.callback.invoke(i.items,true)
            i.items.onResult(
                DownloadResult(
                    DownloadResult.DownloadStatus.SUCCESS,
                    "DownloadCompleted",
                    outFile
                )
            )
        }
    }

    /**
     * Only the first element is used, and only when it is a JSONObject and j is non-null. An empty
     * array just logs null.
     */
    constructor(i: Array<Any>, j: ((JSONObject) -> Unit)?) {
        init = {
            Log.w("Socket", "ack : ${i.firstOrNull()}")
            if (i.firstOrNull() is JSONObject && j != null)
                j(i.firstOrNull() as JSONObject)
        }
    }

    constructor(i: WelleLixFragment, ocl: CompoundButton.OnCheckedChangeListener) {
        // Items are scanned on the running thread; only checkRestore is posted to mainHandler.
        init = {
            val anyUnchecked = i.adapter.items.any{!it.selected}
            i.mainHandler.post CheckRestoreRunnable@{
                i.checkRestore(anyUnchecked,ocl)
            }
        }
    }
    override fun run() {
        init?.invoke()
    }
}
