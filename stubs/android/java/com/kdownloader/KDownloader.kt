// Stand-in for KDownloader's com.kdownloader.KDownloader (the SDK is not served): real HTTP downloads into a folder.
package com.kdownloader

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * Downloads each enqueued request with java.net.HttpURLConnection on a background thread into
 * `dirPath/fileName`. The bytes go to `fileName.part` first and are renamed when complete, so a
 * file under the final name is always whole. Status moves QUEUED -> RUNNING -> COMPLETED or
 * FAILED and can be read at any time with [status]; the optional callbacks of [enqueue] run on
 * the main thread.
 */
class KDownloader private constructor(context: Context) {

    /** One download: where from and where to. Made by [RequestBuilder.build]. */
    class DownloadRequest internal constructor(
        val url: String,
        val dirPath: String,
        val fileName: String
    )

    class RequestBuilder internal constructor(
        private val url: String,
        private val dirPath: String,
        private val fileName: String
    ) {
        fun build(): DownloadRequest = DownloadRequest(url, dirPath, fileName)
    }

    @Suppress("unused")
    private val appContext: Context = context.applicationContext ?: context
    private val statuses = ConcurrentHashMap<Int, Status>()
    private val nextId = AtomicInteger(0)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val executor: ExecutorService = Executors.newFixedThreadPool(2) { runnable ->
        Thread(runnable, "kdownloader-stand-in").apply { isDaemon = true }
    }

    fun newRequestBuilder(url: String, dirPath: String, fileName: String): RequestBuilder =
        RequestBuilder(url, dirPath, fileName)

    /**
     * Queues [request] and returns its id at once. [onProgress] gets whole percentages (only when
     * the server sends a length); [onError] gets a short reason.
     */
    fun enqueue(
        request: DownloadRequest,
        onStart: () -> Unit = {},
        onProgress: (Int) -> Unit = {},
        onCompleted: () -> Unit = {},
        onError: (String) -> Unit = {}
    ): Int {
        val id = nextId.incrementAndGet()
        statuses[id] = Status.QUEUED
        executor.execute { run(id, request, onStart, onProgress, onCompleted, onError) }
        return id
    }

    /** The current state of the download [downloadId]; UNKNOWN for an id not handed out here. */
    fun status(downloadId: Int): Status = statuses[downloadId] ?: Status.UNKNOWN

    private fun run(
        id: Int,
        request: DownloadRequest,
        onStart: () -> Unit,
        onProgress: (Int) -> Unit,
        onCompleted: () -> Unit,
        onError: (String) -> Unit
    ) {
        statuses[id] = Status.RUNNING
        post(onStart)
        val target = File(request.dirPath, request.fileName)
        val part = File(request.dirPath, request.fileName + ".part")
        var connection: HttpURLConnection? = null
        try {
            target.parentFile?.mkdirs()
            connection = (URL(request.url).openConnection() as? HttpURLConnection)
                ?: throw IOException("Not an HTTP address: ${request.url}")
            connection.instanceFollowRedirects = true
            connection.connectTimeout = 15_000
            connection.readTimeout = 30_000
            val code = connection.responseCode
            if (code !in 200..299) throw IOException("HTTP $code for ${request.url}")
            val total = connection.contentLengthLong
            var done = 0L
            var lastPercent = -1
            connection.inputStream.use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(16 * 1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        if (total > 0) {
                            val percent = (done * 100 / total).toInt()
                            if (percent != lastPercent) {
                                lastPercent = percent
                                post { onProgress(percent) }
                            }
                        }
                    }
                }
            }
            if (total > 0 && done != total) throw IOException("Got $done of $total bytes")
            if (target.exists()) target.delete()
            if (!part.renameTo(target)) throw IOException("Cannot move the file to $target")
            statuses[id] = Status.COMPLETED
            post(onCompleted)
        } catch (e: Exception) {
            part.delete()
            statuses[id] = Status.FAILED
            val reason = e.message ?: e.javaClass.simpleName
            post { onError(reason) }
        } finally {
            connection?.disconnect()
        }
    }

    private fun post(action: () -> Unit) {
        mainHandler.post { action() }
    }

    companion object {
        @JvmStatic
        fun create(context: Context): KDownloader = KDownloader(context)
    }
}
