/*
 * Extension helpers that turn raw values into display text: parsed date strings, relative times,
 * durations, file sizes and prices. It also holds a brightness filter for a TextureView and a text
 * style with font padding removed. dateToDaysAgo parses its text and hands the result to
 * calculateTimeAgo, which measures against the current clock.
 */
package com.app.audio.utility

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.icu.util.Currency
import android.view.TextureView
import android.view.View

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle

import java.io.File
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * No separator is inserted, so the receiver must carry its own leading slash.
 */
fun String.imageFullPath(): String {
    return "https://cdn.example" + this
}

fun String.dateToString(): String {
    // Text that does not match this pattern makes parse throw ParseException, and this function
    // does not catch it.
    val inputFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
    val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

    return inputFormat.parse(this)?.let { outputFormat.format(it) } ?: ""
}

/**
 * Uses the same pattern as dateToString; LocalDateTime.parse throws DateTimeParseException on
 * input that does not match.
 */
fun String.dateToDaysAgo(): String {
    val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")
    val dateTime = LocalDateTime.parse(this, formatter)
    return calculateTimeAgo(dateTime)
}

/**
 * Parts that are zero are left out, so 3725 gives "1h 2m 5s", 3600 gives "1h " with a trailing
 * space, and 0 gives an empty string.
 */
fun Int.convertSecondsToDisplayTime(): String {
    val hours = this / 3600
    val minutes = (this % 3600) / 60
    val seconds = this % 60

    val timeStringBuilder = StringBuilder()

    if (hours > 0) {
        timeStringBuilder.append("${hours}h ")
    }

    if (minutes > 0) {
        timeStringBuilder.append("${minutes}m ")
    }

    if (seconds > 0) {
        timeStringBuilder.append("${seconds}s")
    }
    return timeStringBuilder.toString()
}

fun String.formatPrice(): String {
    // The symbol for this fixed currency is rendered for the device's default locale.
    val currencySymbol = Currency.getInstance("INR").symbol // Get currency symbol
    return "$currencySymbol $this"
}

/**
 * The receiver is a file path; a missing file reads as "0.00 KB", not as an error.
 */
fun String.fileSize(): String {
    val videoFile = File(this)

    if (videoFile.exists()) {
        val fileSizeInBytes = videoFile.length()
        val fileSizeAsDouble = fileSizeInBytes.toDouble()

        return when {
            fileSizeAsDouble < 1024 -> "$fileSizeInBytes B"
            // Units step by 1024, so 1536 bytes gives "1.50 KB"; String.format uses the default
            // locale's decimal separator.
            fileSizeAsDouble < 1024 * 1024 -> String.format("%.2f KB", fileSizeAsDouble / 1024)
            fileSizeAsDouble < 1024 * 1024 * 1024 -> String.format(
                "%.2f MB", fileSizeAsDouble / (1024 * 1024)
            )

            // The 1024.0 keeps this product in Double, because 1024 to the fourth power overflows
            // Int.
            fileSizeAsDouble < 1024.0 * 1024 * 1024 * 1024 -> String.format(
                "%.2f GB", fileSizeAsDouble / (1024 * 1024 * 1024)
            )

            else -> String.format("%.2f TB", fileSizeAsDouble / (1024.0 * 1024 * 1024 * 1024))
        }
    } else {
        return "0.00 KB"
    }
}

fun TextureView.setBrightness(brightness: MutableFloatState) {
    val matrix = ColorMatrix()
    // Multiplies red, green and blue by the value and leaves alpha alone: 1 keeps the image as it
    // is, 0.5 halves it, and values above 1 brighten it up to the channel maximum.
    matrix.setScale(brightness.floatValue, brightness.floatValue, brightness.floatValue, 1F)
    // Create a Paint with the color matrix
    val paint = Paint().apply {
        colorFilter = ColorMatrixColorFilter(matrix)
    }

    // Apply the color filter (brightness) to the TextureView
    setLayerType(View.LAYER_TYPE_HARDWARE, paint)
}

/**
 * Checks the largest unit first. ChronoUnit.between truncates, so 23 months gives "1 year ago". A
 * time in the future gives negative differences and ends at "Just now".
 */
fun calculateTimeAgo(dateTime: LocalDateTime): String {
    val now = LocalDateTime.now()

    val diffYears = ChronoUnit.YEARS.between(dateTime, now)
    if (diffYears > 0) {
        return if (diffYears == 1L) "1 year ago" else "$diffYears years ago"
    }

    val diffMonths = ChronoUnit.MONTHS.between(dateTime, now)
    if (diffMonths > 0) {
        return if (diffMonths == 1L) "1 month ago" else "$diffMonths months ago"
    }

    val diffDays = ChronoUnit.DAYS.between(dateTime, now)
    if (diffDays > 0) {
        return if (diffDays == 1L) "1 day ago" else "$diffDays days ago"
    }

    val diffHours = ChronoUnit.HOURS.between(dateTime, now)
    if (diffHours > 0) {
        return if (diffHours == 1L) "1 hour ago" else "$diffHours hours ago"
    }

    val diffMinutes = ChronoUnit.MINUTES.between(dateTime, now)
    if (diffMinutes > 0) {
        return if (diffMinutes == 1L) "1 minute ago" else "$diffMinutes minutes ago"
    }

    return "Just now"
}

/**
 * Each conversion truncates, and leftover milliseconds are dropped. So 3,725,000 ms gives
 * "01:02:05", and 125,000 ms gives "02:05".
 */
fun Long.formatDuration(): String {
    // Calculate hours, minutes, and seconds
    val hours = TimeUnit.HOURS.convert(this, TimeUnit.MILLISECONDS)
    val minutes = TimeUnit.MINUTES.convert(
        this - TimeUnit.MILLISECONDS.convert(hours, TimeUnit.HOURS),
        TimeUnit.MILLISECONDS
    )
    val seconds = TimeUnit.SECONDS.convert(
        this - TimeUnit.MILLISECONDS.convert(hours, TimeUnit.HOURS) - TimeUnit.MILLISECONDS.convert(
            minutes,
            TimeUnit.MINUTES
        ), TimeUnit.MILLISECONDS
    )

    // Check whether the duration is at least 1 hour
    return if (hours > 0) {
        // If it's longer than or equal to 1 hour, show HH:MM:SS
        String.format("%02d:%02d:%02d", hours, minutes, seconds)
    } else {
        // If it's less than 1 hour, just show MM:SS
        String.format("%02d:%02d", minutes, seconds)
    }
}

/**
 * Has no density read, so it can be called outside composition. Other attributes stay unspecified
 * and are filled in by whatever style this one is merged with.
 */
fun removeFontPaddingTextStyle(): TextStyle {
    return TextStyle(
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )
}
