// Stand-in for KDownloader's com.kdownloader.Status (the SDK is not served): the state of one download.
package com.kdownloader

/**
 * RUNNING and COMPLETED are the values the app reads and stores (Gson keeps the name).
 * QUEUED: accepted, not started yet; FAILED: ended without a file; UNKNOWN: an id this
 * downloader never handed out (for example one stored by an earlier process).
 */
enum class Status {
    QUEUED,
    RUNNING,
    COMPLETED,
    FAILED,
    UNKNOWN
}
