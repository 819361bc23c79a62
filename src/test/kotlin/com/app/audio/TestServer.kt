package com.app.audio

import androidx.test.core.app.ApplicationProvider
import stubserver.StubServer
import java.net.URI

/**
 * One stub server per test JVM, on the port of the app's base_url setting. While another test run
 * on this machine holds the port, it waits for it (up to 15 minutes).
 */
object TestServer {
    val server: StubServer by lazy {
        val url = ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.base_url)
        val deadline = System.currentTimeMillis() + 15 * 60_000
        var server: StubServer? = null
        while (server == null) {
            try {
                server = StubServer(URI(url).port)
            } catch (e: java.io.UncheckedIOException) {
                if (System.currentTimeMillis() > deadline) throw e
                Thread.sleep(1000)
            }
        }
        server.also { it.start() }
    }

    /** The last sign-in code the stub logged for this user. */
    fun otpFor(username: String): String =
        server.log().last { it.startsWith("OTP for $username: ") }.substringAfterLast(' ')
}
