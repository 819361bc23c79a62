/*
 * Hosts the app's Compose navigation and ties it to download polling, payment callbacks, app
 * updates and forced logout. onCreate prunes the stored download list and then starts a timer that
 * refreshes download statuses every two seconds. It also asks for notification permission, checks
 * for a Play update and starts watching the forceLogout flag before building the UI and
 * registering with Cashfree. Razorpay and Cashfree callbacks all end in savePaymentListener, each
 * with a success flag, an id or message, and a code. navController is set during composition and
 * read by the logout observer, and onDestroy cancels the timer.
 */
package com.app.audio

import android.Manifest
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.navigationGraphs.AuthScreen
import com.app.audio.navigationGraphs.RootNavigationGraph
import com.app.audio.theme.CholaOTTTheme
import com.app.audio.utility.Utility
import com.cashfree.pg.api.CFPaymentGatewayService
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.cashfree.pg.core.api.exception.CFException
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.kdownloader.KDownloader
import com.kdownloader.Status
import com.razorpay.PaymentResultListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : com.app.audio.Hilt_MainActivity(), PaymentResultListener,CFCheckoutResponseCallback {
    /**
     * Null until the first composition runs, so a logout signal that arrives earlier navigates
     * nowhere.
     */
    var navController: NavHostController? = null
    @Inject
    lateinit var userPreferencesRepository: UserPreferencesRepository
    /**
     * Assigned in onCreate from MyApp; any read before that throws.
     */
    private lateinit var kDownloader: KDownloader
    /**
     * One background thread runs every tick, so the timer's runBlocking calls never block the main
     * thread.
     */
    private val timer = Timer()

    /**
     * The result is ignored, so a denial changes nothing here.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * Its result callback is empty, so an update that is cancelled or fails is not handled.
     */
    internal val appUpdateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before removeUndefinedDownload and runTimer, since both call
        // kDownloader.status and the timer's first run has no delay.
        kDownloader = (applicationContext as MyApp).kDownloader
        // Volume keys then adjust the music stream while this activity is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC
        removeUndefinedDownload()
        runTimer()
        askNotificationPermission()
        checkAppUpdates()
        observerLogout()
        setContent {
            CholaOTTTheme {
                // A surface container using the 'background' color from the theme
                Surface(
                    modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background
                ) {
                    // rememberNavController returns the same controller on recomposition, so the
                    // field keeps one instance.
                    navController = rememberNavController()
                    navController?.let { RootNavigationGraph(navController = it) }
                }
            }
        }
        try {
            // Registered after setContent; if it throws, the exception is only printed and the
            // activity runs without Cashfree callbacks.
            CFPaymentGatewayService.getInstance().setCheckoutCallback(this);
        } catch (e: CFException) {
            e.printStackTrace();
        }
    }

    /**
     * Code 0 marks success; data is whatever Razorpay passes back.
     */
    override fun onPaymentSuccess(data: String) {
        lifecycleScope.launch {
            userPreferencesRepository.savePaymentListener(true, data, 0)
        }
    }

    /**
     * Saves the gateway's own error code with its message.
     */
    override fun onPaymentError(code: Int, data: String) {
        lifecycleScope.launch {
            userPreferencesRepository.savePaymentListener(false, data, code)
        }
    }
    /**
     * Keeps COMPLETED entries and those the app's downloader is still fetching (a recreated
     * activity finds its downloads going on), and drops everything else. runBlocking holds
     * onCreate until the stored list is read and rewritten.
     */
    private fun removeUndefinedDownload(){
        val downloadList = runBlocking {
            userPreferencesRepository.downloads.first()
        }
        // Example: a RUNNING entry with a null downloadId gives null, which is not in the list, so
        // the entry is dropped. An entry whose id the downloader reports as PAUSED is dropped too.
        val keptDownloadList = downloadList.filter { episode ->
            episode.downloadStatus == Status.COMPLETED ||
                episode.downloadId?.let { kDownloader.status(it) } in listOf(Status.QUEUED, Status.RUNNING)
        }
        runBlocking {
            userPreferencesRepository.saveDownload(keptDownloadList)
        }
    }
    private fun runTimer() {
        // With a fixed rate, a run that takes longer than 2000 ms makes the missed runs follow
        // back to back.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                updateDownloadStatus()
            }
        }, 0, 2000)  // every 2 sec.
    }

    private fun updateDownloadStatus() {
        val downloadList = runBlocking {
            userPreferencesRepository.downloads.first()
        }
        // The copies let the loop change downloadStatus without touching downloadList, which the
        // comparison below relies on.
        val newDownloadList = downloadList.map{
            it.copy()
        }
        for (item in newDownloadList) {
            // Completed entries are never queried again, and entries without a downloadId keep
            // their stored status.
            if(item.downloadStatus != Status.COMPLETED){
                item.downloadId?.let {
                    item.downloadStatus = kDownloader.status(it)
                }
            }
        }
        // The write goes through lifecycleScope, so it happens off the timer thread. Only a changed
        // status is written, so an unchanged snapshot cannot undo a save or delete made meanwhile.
        if (newDownloadList != downloadList) lifecycleScope.launch {
            userPreferencesRepository.updateDownload(newDownloadList)
        }
    }

    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Asks only when the permission is not yet granted.
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    private fun checkAppUpdates() {
        val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(this)
        // The check runs asynchronously, and with no failure listener a failed check does nothing.
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                //version update available
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                    || appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    appUpdateManager.startUpdateFlowForResult(
                        // Pass the intent that is returned by 'getAppUpdateInfo()'.
                        appUpdateInfo,
                        appUpdateLauncher,
                        // The immediate flow when allowed, else the flexible one.
                        AppUpdateOptions.newBuilder(
                            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) AppUpdateType.IMMEDIATE
                            else AppUpdateType.FLEXIBLE
                        ).build()
                    )
                }
            }
        }
    }

    private fun observerLogout() {
        lifecycleScope.launch {
            // Collects for as long as lifecycleScope lives. Each true value shows the toast,
            // resets the flag and redirects to login.
            userPreferencesRepository.forceLogout.collect { isTokenExpiry ->
                Log.e("observerLogout", "" + isTokenExpiry)
                if (isTokenExpiry) {
                    Utility().showToast(this@MainActivity, "Login Session Expired. Please Login Again")
                    // Redirect to login screen or prompt the user to log in again
                    userPreferencesRepository.saveForceLogout(false)
                    // The redirect happens only if composition has set navController; otherwise
                    // the flag is still cleared.
                    navController?.let {
                        it.navigate(AuthScreen.Login.route) {
                            // Clear back stack to prevent returning to protected screens
                            popUpTo(it.graph.id) {
                                inclusive = false
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The polling timer holds this activity: a recreated one starts its own.
        timer.cancel()
        super.onDestroy()
    }

    /**
     * A Cashfree verification is stored as a success, with orderID as data and code 0, the same as
     * a Razorpay success.
     */
    override fun onPaymentVerify(orderID: String) {
        Log.d("onPaymentVerify Activity", "verifyPayment triggered")
        Toast.makeText(applicationContext, "verifyPayment Activity triggered", Toast.LENGTH_LONG).show()
        lifecycleScope.launch {
            userPreferencesRepository.savePaymentListener(true, orderID, 0)
        }
    }

    /**
     * A Cashfree failure always stores a fixed code of -1, with orderID in place of a message.
     */
    override fun onPaymentFailure(cfErrorResponse: CFErrorResponse, orderID: String) {
        Toast.makeText(applicationContext, "verifyPayment Activity failed" + cfErrorResponse.message, Toast.LENGTH_LONG).show()
        Log.e("onPaymentFailure $orderID", cfErrorResponse.message)
        lifecycleScope.launch {
            // The error message appears only in the toast and the log; it is not saved.
            userPreferencesRepository.savePaymentListener(false, orderID, -1)
        }
    }
}
