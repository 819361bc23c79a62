package com.app.audio

import androidx.test.core.app.ApplicationProvider
import stubserver.StubServer
import java.net.URI

/** One stub server per test JVM, on the port of the app's base_url setting. */
object TestServer {
    val server: StubServer by lazy {
        val url = ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.base_url)
        StubServer(URI(url).port).also { it.start() }
    }

    /** The last sign-in code the stub logged for this user. */
    fun otpFor(username: String): String =
        server.log().last { it.startsWith("OTP for $username: ") }.substringAfterLast(' ')
}
