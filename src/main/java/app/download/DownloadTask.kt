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
 * i.handler, so they run on that handler's thread, not the one running this task.
 */
class DownloadTask :Runnable{

    private var init: (() -> Unit)?= null
    constructor(i: MainFragment, j: MyLocationFragment.LocationInfo) {
        init = {i.submitIpInfo(j)}
    }

    /**
     * Reports an already-present outFile as success. Posted from the catch below when a download
     * fails, other than by a cancel, but an older file exists.
     */
    constructor(i: DownloadStarter, outFile: File) {
        init = {
            i.callback.invoke(i.items,true)
            i.items.onResult(DownloadResult(DownloadResult.DownloadStatus.SUCCESS,"DownloadCompletedInCached", outFile))
        }
    }

    constructor(i: DownloadStarter,currentStartedFlag: Ref.BooleanRef) {
        init = init@{
            val format:String = FileNameUtil.getExtension(i.items.url)
            val fileName = FileNameUtil.removeExtension(
                i.items.fileName ?: i.items.url.substring(i.items.url.lastIndexOf('/') + 1, i.items.url.length)
            )
            Log.w("Download", "download url :${i.items.url}")
            Log.w("Download", "outPath :${i.items.fileName}")
            Log.w("Download", "nameFile : $fileName , formatFile:$format")
            val cacheLocation = i.context.externalCacheDir!!
                .toString()+"/download"
            val outDir = File(cacheLocation)
            if(!outDir.exists()) outDir.mkdirs()
            val outFile = File(outDir.toString(),"${fileName}.$format")
            // Data goes to tempFile (name without extension) and is renamed to outFile only after
            // the read loop, so the final name is never given to a half-written file.
            val tempFile = File(outDir.toString(), fileName)
            // The start notification is posted before validation, so an error result can follow
            // it.
            i.handler.post(ActionRunnable(i))
            // Canonical paths resolve ".." and symlinks, so a name escaping the download dir is
            // refused. Both files are checked because their names differ.
            if (!isWithin(outDir, outFile) || !isWithin(outDir, tempFile)) {
                val ex = IllegalArgumentException("Invalid file name: $fileName")
                i.handler.post(ErrorRunnable(i, currentStartedFlag, ex))
                return@init
            }
            var fo: FileOutputStream? = null
            // A non-empty file already at the final path is returned without network access.
            val haveInCachedEnabled =
                outFile.exists() && outFile.name == "$fileName.$format" && 0 < outFile.length()
            if (haveInCachedEnabled && i.items.active) {
                i.handler.post DismissRunnable@{
                    i.callback.invoke(i.items,false)
                    i.items.onResult(DownloadResult(DownloadResult.DownloadStatus.SUCCESS, "DownloadCompletedInCached", outFile))
                }
                return@init
            }
            val hasDownloaded  = outFile.exists()
            var conn: HttpURLConnection? = null
            try {
                fo = FileOutputStream(tempFile)

                // Open a connection to that URL.
                conn =
                    URL(
                        i.items.url
                    ).openConnection() as HttpURLConnection
                // Hands the connection, stream and temp file over before the blocking connect().
                i.items.onComplete = CancelAction(currentStartedFlag, conn, Ref.ObjectRef<FileOutputStream>().also { it.element = fo }, tempFile) as () -> Unit

                // Milliseconds. On expiry a SocketTimeoutException reaches the catch below.
                conn.connectTimeout = 15_000
                conn.readTimeout = 30_000

                conn.connect()

                // might be -1: server did not report the length
                val inStream: InputStream = conn.inputStream
                // The Int length goes to progress callbacks and the Long one to the size callback
                // and cache check. Both are -1 when unknown, which never equals a file length.
                val contentCapacity = conn.contentLength
                // contentLengthLong exists from API 24. Below that, lengths over Int.MAX_VALUE
                // also read as -1.
                val contentLength:Long = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    conn.contentLengthLong
                }else {
                    conn.contentLength.toLong()
                }
                i.handler.post(SizeRunnable(i, contentLength))
                Log.w("Download", "size : $contentLength == ${outFile.length()}")
                // An existing file whose size equals the reported length counts as complete, and
                // the body is left unread.
                if (hasDownloaded && contentLength == outFile.length() && i.items.active) {
                    i.handler.post DismissRunnable@{
                        i.callback.invoke(i.items,false)
                        i.items.onResult(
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
                    // read() returns -1 at end of stream; the loop also stops on 0.
                    while (len > 0) {
                        fo.write(buffer, 0, len)
                        totalBytesRead += len.toLong()
                        // Snapshot, because the posted lambda runs later while totalBytesRead
                        // keeps changing.
                        val readSoFar = totalBytesRead
                        i.handler.post(ProgressRunnable(i, contentCapacity, readSoFar.toFloat()))
                        // A protocol error while reading fails the transfer
                        len = try {
                            inStream.read(buffer)
                        } catch (e: ProtocolException) {
                            e.printStackTrace()
                            throw e
                        }
                    }

                    tempFile.renameTo(outFile)
                    i.handler.post(PostTask(i, outFile))
                }
            } catch (ex: Exception) {
                if (hasDownloaded && i.items.active && !currentStartedFlag.element) {
                    // load cached file
                    i.handler.post (DownloadTask(i,outFile))
                } else {
                    tempFile.delete() // Delete incomplete file
                    i.handler.post(ErrorRunnable(i, currentStartedFlag, ex))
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
    private fun isWithin(dir: File, file: File): Boolean {
        return try {
            // The trailing separator keeps a sibling such as "download2" from matching "download";
            // the dir itself also fails. An IOException counts as outside.
            file.canonicalPath.startsWith(dir.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    override fun run() {
        init?.invoke()
    }
}
