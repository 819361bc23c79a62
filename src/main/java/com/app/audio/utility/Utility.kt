package com.app.audio.utility

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Patterns
import android.webkit.MimeTypeMap
import android.widget.Toast

import com.app.audio.R
import com.app.audio.enums.FVODStatus

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle
import java.util.Locale

/**
 * Stateless helpers; callers make a new instance per call.
 */
class Utility {

    /**
     * A null or blank message shows nothing.
     */
    fun showToast(context: Context, message: String?) {
        if (message.isNullOrBlank()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The national number, digits only. India (dial code "+91" or "91"): 10 digits starting with
     * 6 to 9. Elsewhere: 4 digits up to what E.164 leaves after the dial code (15 in all).
     */
    fun isValidMobileNo(mobileNo: String, countryCode: String): Boolean {
        val dialDigits = countryCode.trim().removePrefix("+")
        if (dialDigits == "91") return Regex("[6-9][0-9]{9}").matches(mobileNo)
        return Regex("[0-9]{4,${15 - dialDigits.length.coerceIn(0, 11)}}").matches(mobileNo)
    }

    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * dd-MM-yyyy (the app's date format), a real calendar date, and before today.
     */
    fun isValidDOB(dob: String): Boolean {
        val date = try {
            LocalDate.parse(dob, DateTimeFormatter.ofPattern("dd-MM-uuuu").withResolverStyle(ResolverStyle.STRICT))
        } catch (e: Exception) {
            return false
        }
        return date.isBefore(LocalDate.now())
    }

    /**
     * "" when the URL has no extension (or characters the platform does not accept).
     */
    fun getFileExtensionFromUrl(url: String): String = MimeTypeMap.getFileExtensionFromUrl(url).orEmpty()

    fun shareMovie(context: Context, movieKey: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "${context.getString(R.string.app_name)}: $movieKey")
        }
        context.startActivity(
            Intent.createChooser(send, context.getString(R.string.share))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * The tax on price: CGST + SGST, 18% in all, with two decimals.
     */
    fun getGST(price: Double): String = String.format(Locale.US, "%.2f", price * GST_PERCENT / 100)

    /**
     * price with the 18% GST added, with two decimals.
     */
    fun getGSTPrice(price: Double): String =
        String.format(Locale.US, "%.2f", price * (100 + GST_PERCENT) / 100)

    /**
     * Premium when either the pay-per-view (tvod) or the subscription (svod) flag is "Y".
     */
    fun isPremiumContent(tvodEnabled: String?, svodEnabled: String?): Boolean =
        tvodEnabled == FVODStatus.Yes.status || svodEnabled == FVODStatus.Yes.status

    /**
     * Does nothing when no app can open the URL.
     */
    fun openExternalBrowser(context: Context, url: String) {
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Settings.Secure.ANDROID_ID: per app signing key, user and device; "" if unavailable.
     */
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    // Order dates, in the app's dd-MM-yyyy HH:mm:ss format, local time.
    val currentDateTime: String get() = LocalDateTime.now().format(DATE_TIME_FORMAT)
    val yesterdayDateTime: String get() = LocalDateTime.now().minusDays(1).format(DATE_TIME_FORMAT)
    val add24hours: String get() = LocalDateTime.now().plusHours(24).format(DATE_TIME_FORMAT)

    private companion object {
        const val GST_PERCENT = 18.0
        val DATE_TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")
    }
}
