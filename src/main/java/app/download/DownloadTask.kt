/*
 * Does download work as Runnables posted to a handler. The main constructor saves
 * starter.items.url into an external cache folder named "download". It writes to a temp file
 * without an extension, renames it to name.ext when done, and posts size, progress, success and
 * error runnables to starter.handler. For an active item, an existing non-empty output file skips
 * the network, and a file matching the server's reported length is reused after connecting. On
 * failure, an older output file is reported through the cached-success constructor unless
 * currentStartedFlag is set.
 */
package app.download

import android.os.Build
import android.util.Log
import app.rating.ActionRunnable
import com.rallaria.vpn.ui.main.MainFragment
import com.rallaria.vpn.ui.mylocation.MyLocationFragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.net.URL
import kotlin.jvm.internal.Ref

/**
 * Runnable whose work is chosen by the constructor; run() invokes it. Callbacks always go through
 * starter.handler, so they run on that handler's thread, not the one running this task.
 */
class DownloadTask :Runnable{

    private var init: (() -> Unit)?= null
    /**
     * Only calls fragment.submitIpInfo, on whichever thread runs this task.
     */
    constructor(fragment: MainFragment, ipInfo: MyLocationFragment.LocationInfo) {
        init = {fragment.submitIpInfo(ipInfo)}
    }

    /**
     * Reports an already-present outFile as success. Posted from the catch below when a download
     * fails, other than by a cancel, but an older file exists.
     */
    constructor(starter: DownloadStarter, outFile: File) {
        init = {
            starter.callback.invoke(starter.items,true)
            starter.items.onResult(DownloadResult(DownloadResult.DownloadStatus.SUCCESS,"DownloadCompletedInCached", outFile))
        }
    }

    constructor(starter: DownloadStarter,currentStartedFlag: Ref.BooleanRef) {
        init = init@{
            // The extension always comes from the URL, even when items.fileName is set. For
            // example, ".../Video.MP4" gives "mp4".
            val format:String = FileNameUtil.getExtension(starter.items.url)
            // With no fileName, this takes the URL text after the last slash and drops its
            // extension, so ".../Video.MP4" gives "Video".
            val fileName = FileNameUtil.removeExtension(
                starter.items.fileName ?: starter.items.url.substring(starter.items.url.lastIndexOf('/') + 1, starter.items.url.length)
            )
            Log.w("Download", "download url :${starter.items.url}")
            Log.w("Download", "outPath :${starter.items.fileName}")
            Log.w("Download", "nameFile : $fileName , formatFile:$format")
            val cacheLocation = starter.context.externalCacheDir!!
                .toString()+"/download"
            val outDir = File(cacheLocation)
            if(!outDir.exists()) outDir.mkdirs()
            val outFile = File(outDir.toString(),"${fileName}.$format")
            // The temp file is named "Video" and is renamed to "Video.mp4" only after a full read.
            val tempFile = File(outDir.toString(), fileName)
            // Posted before the path check, so it runs even when the name is rejected.
            starter.handler.post(ActionRunnable(starter))
            // Canonical paths reject names such as "../x" that would resolve outside outDir.
            if (!isWithin(outDir, outFile) || !isWithin(outDir, tempFile)) {
                val ex = IllegalArgumentException("Invalid file name: $fileName")
                starter.handler.post(ErrorRunnable(starter, currentStartedFlag, ex))
                return@init
            }
            var fo: FileOutputStream? = null
            // A zero-length leftover file does not count as cached.
            val haveInCachedEnabled =
                outFile.exists() && outFile.name == "$fileName.$format" && 0 < outFile.length()
            if (haveInCachedEnabled && starter.items.active) {
                starter.handler.post DismissRunnable@{
                    starter.callback.invoke(starter.items,false)
                    starter.items.onResult(DownloadResult(DownloadResult.DownloadStatus.SUCCESS, "DownloadCompletedInCached", outFile))
                }
                return@init
            }
            // Recorded before any write, so the catch block can fall back to this older file.
            val hasDownloaded  = outFile.exists()
            var conn: HttpURLConnection? = null
            try {
                fo = FileOutputStream(tempFile)

                // Open a connection to that URL.
                conn =
                    URL(
                        starter.items.url
                    ).openConnection() as HttpURLConnection
                // Gives items.onComplete what it needs to cancel this transfer: the flag, the
                // connection, the stream and the temp file.
                starter.items.onComplete = CancelAction(currentStartedFlag, conn, Ref.ObjectRef<FileOutputStream>().also { it.element = fo }, tempFile) as () -> Unit

                conn.connectTimeout = 15_000
                conn.readTimeout = 30_000

                conn.connect()

                // might be -1: server did not report the length
                val inStream: InputStream = conn.inputStream
                // Either length may be -1 when unknown. An existing file's length is never -1, so
                // an unknown length always forces a fresh download.
                val contentCapacity = conn.contentLength
                // contentLengthLong needs API 24. Older devices use the Int value.
                val contentLength:Long = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    conn.contentLengthLong
                }else {
                    conn.contentLength.toLong()
                }
                starter.handler.post(SizeRunnable(starter, contentLength))
                Log.w("Download", "size : $contentLength == ${outFile.length()}")
                // For example, a reported length of 5000000 and a 5000000-byte file on disk reuse
                // the file without reading the body.
                if (hasDownloaded && contentLength == outFile.length() && starter.items.active) {
                    starter.handler.post DismissRunnable@{
                        starter.callback.invoke(starter.items,false)
                        starter.items.onResult(
                            DownloadResult(
                                DownloadResult.DownloadStatus.SUCCESS,
                                "DownloadCompletedInCached",
                                outFile
                            )
                        )
                    }
                } else {
                    val buffer = ByteArray(1024)
                    var len = inStream.read(buffer)

                    var totalBytesRead: Long = 0
                    // read returns -1 at the end of the stream, which ends the loop.
                    while (len > 0) {
                        fo.write(buffer, 0, len)
                        totalBytesRead += len.toLong()
                        val readSoFar = totalBytesRead
                        // Posts progress once for each chunk of up to 1024 bytes.
                        starter.handler.post(ProgressRunnable(starter, contentCapacity, readSoFar.toFloat()))
                        // A protocol error while reading fails the transfer
                        len = try {
                            inStream.read(buffer)
                        } catch (e: ProtocolException) {
                            e.printStackTrace()
                            throw e
                        }
                    }

                    tempFile.renameTo(outFile)
                    starter.handler.post(PostTask(starter, outFile))
                }
            } catch (ex: Exception) {
                // With the flag set, the error path runs instead of the cached-file fallback.
                if (hasDownloaded && starter.items.active && !currentStartedFlag.element) {
                    // load cached file
                    starter.handler.post (DownloadTask(starter,outFile))
                } else {
                    tempFile.delete() // Delete incomplete file
                    starter.handler.post(ErrorRunnable(starter, currentStartedFlag, ex))
                    ex.printStackTrace()
                }
            } finally {
                // Runs on every path after the try starts. fo and conn are still null if opening
                // tempFile threw.
                fo?.close()
                conn?.disconnect()
            }
        }
    }
    /**
     * The trailing separator stops "/cache/download2/x" from matching "/cache/download". Any
     * IOException counts as outside.
     */
    private fun isWithin(dir: File, file: File): Boolean {
        return try {
            file.canonicalPath.startsWith(dir.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    override fun run() {
        init?.invoke()
    }
}
