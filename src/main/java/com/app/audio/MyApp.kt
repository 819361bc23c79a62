package com.app.audio

import android.app.Activity
import android.app.Application
import android.os.Bundle
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.decode.VideoFrameDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy
import com.google.firebase.FirebaseApp
import com.kdownloader.KDownloader
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.Dispatchers

/**
 * Coil calls newImageLoader once, lazily, to build the shared loader, because this Application
 * implements ImageLoaderFactory.
 */
@HiltAndroidApp(Application::class)
class MyApp : Hilt_MyApp(), ImageLoaderFactory, Application.ActivityLifecycleCallbacks {
    companion object {
        /**
         * Set on activity create and resume, and cleared when that activity is destroyed.
         */
        var currentActivity: Activity? = null
            private set
    }

    lateinit var kDownloader: KDownloader

    override fun onCreate() {
        super.onCreate()
        // FirebaseInitProvider does this before onCreate on a device; hosts that start no content
        // providers (Robolectric) need it here. A second call returns the app already made.
        FirebaseApp.initializeApp(this)

        kDownloader = KDownloader.create(applicationContext) // this function will be returned KDownloader object.

        // Without this registration, the callbacks below never run and currentActivity stays null.
        registerActivityLifecycleCallbacks(this)
    }

    override fun newImageLoader(): ImageLoader {
        val cache = DiskCache.Builder()
            .directory(cacheDir.resolve("image_cache"))
            .maxSizeBytes(1024 * 1024 * 1024) // 1 GB
            .build()
        val memoryCache = MemoryCache.Builder(this)
            .build()

        return ImageLoader.Builder(applicationContext)
            .respectCacheHeaders(false)
            .fetcherDispatcher(Dispatchers.IO)
            .interceptorDispatcher(Dispatchers.IO)
            .decoderDispatcher(Dispatchers.Default)
            .transformationDispatcher(Dispatchers.Default)
            .allowHardware(false)
            .components {
                add(SvgDecoder.Factory())            // For SVG
                add(VideoFrameDecoder.Factory())     // For Video
                add(ImageDecoderDecoder.Factory())   // For GIF
            }
            .crossfade(true)
            .diskCache(cache)
            .diskCachePolicy(CachePolicy.ENABLED)
            .memoryCache(memoryCache)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .build()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    /**
     * Clears the reference only when it is the destroyed activity.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }
}
