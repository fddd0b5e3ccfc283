/*
 * Wraps Android framework calls whose signatures or behaviour differ across API levels, so callers
 * get one entry point per task. Most helpers branch on Build.VERSION.SDK_INT and call the typed
 * Tiramisu overload or the older untyped one. The Bundle and Intent readers are inline with
 * reified types so the class token exists at runtime. The functions hold no shared state and need
 * no call order.
 */
@file:JvmName("AndroidVersionUtils")

package fi.selbenix.common.utils

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Display
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import java.io.Serializable

@Throws(PackageManager.NameNotFoundException::class)
fun applicationInfo(context: Context, flags: Int? = null): ApplicationInfo {
    // A null flags value becomes 0 in both branches; from Tiramisu on the Int is widened to Long
    // for ApplicationInfoFlags.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.packageManager.getApplicationInfo(
            context.applicationInfo.packageName,
            PackageManager.ApplicationInfoFlags.of(flags?.toLong() ?: 0)
        )
    } else {
        context.packageManager.getApplicationInfo(
            context.packageName,
            flags ?: 0
        )
    }
}

fun areNotificationsEnabled(context: Context): Boolean {
    return when {
        // From Tiramisu on, the answer is only whether the runtime POST_NOTIFICATIONS permission
        // is granted, not the NotificationManager setting.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        }
        // Below N the else branch answers true without any check.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
            notificationManager.areNotificationsEnabled()
        }
        else -> true
    }
}

fun display(context: Context): Display? {
    // The safe cast makes this null when the service is absent or is not a WindowManager.
    return (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay
}

@Suppress("UNCHECKED_CAST")
inline fun <reified T> Bundle.getCompat(key: String): T {
    // T is reified, so the cast checks the stored value against T here rather than at a later use.
    return when {
        else -> get(key)
    } as T
}

fun isInternetConnectionAvailable(connectivityManager: ConnectivityManager): Boolean {
    val activeNetwork = connectivityManager.activeNetworkInfo
    // A null active network, meaning no default network, yields false; a network that is still
    // connecting counts as available.
    return activeNetwork?.isConnectedOrConnecting ?: false
}

fun isOnlyCellularAvailable(connectivityManager: ConnectivityManager): Boolean {
    val activeNetwork = connectivityManager.activeNetworkInfo
    val isConnected = activeNetwork?.isConnected ?: false
    // Needs a fully connected network, not one still connecting, whose type is TYPE_MOBILE; any
    // other type, such as Wi-Fi, gives false.
    return isConnected && (activeNetwork?.type == ConnectivityManager.TYPE_MOBILE)
}

fun legacyPreferences(context: Context): SharedPreferences {
    // The file name is the package name plus a suffix, so package com.example opens
    // com.example_preferences.
    return context.getSharedPreferences(
        "${context.packageName}_preferences",
        Context.MODE_PRIVATE
    )
}

fun packageInfo(context: Context): PackageInfo {
    // Flags are 0 in both branches, so no optional PackageInfo fields are requested.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.PackageInfoFlags.of(0)
        )
    } else {
        context.packageManager.getPackageInfo(context.packageName, 0)
    }
}

inline fun <reified T : Parcelable> Bundle.parcelableArrayListCompat(key: String): ArrayList<T>? {
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            getParcelableArrayList(key, T::class.java)
        }
        else -> getParcelableArrayList(key)
    }
}

inline fun <reified T : Parcelable> Bundle.parcelableCompat(key: String): T? {
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            getParcelable(key, T::class.java)
        }
        else -> getParcelable(key)
    }
}

inline fun <reified T : Parcelable> Intent.parcelableExtraCompat(key: String): T? {
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            getParcelableExtra(key, T::class.java)
        }
        else -> getParcelableExtra(key)
    }
}

inline fun <reified T : Serializable> Bundle.serializableCompat(key: String): T? {
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            // Before Tiramisu the untyped value is cast to T?, so a stored null is returned as
            // null.
            getSerializable(key, T::class.java)
        }
        else -> getSerializable(key) as T?
    }
}

inline fun <reified T : Serializable> Intent.serializableExtraCompat(key: String): T? {
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            getSerializableExtra(key, T::class.java)
        }
        else -> getSerializableExtra(key) as T?
    }
}

fun Service.stopForegroundCompat(removeNotification: Boolean) = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
        // true maps to STOP_FOREGROUND_REMOVE, which drops the notification; false maps to
        // STOP_FOREGROUND_DETACH, which keeps it shown.
        stopForeground(if (removeNotification) Service.STOP_FOREGROUND_REMOVE else Service.STOP_FOREGROUND_DETACH)
    }
    else -> stopForeground(removeNotification)
}

/**
 * Throws NullPointerException when called on a thread that has no Looper.
 */
fun currentLooperHandler(): Handler = Handler(Looper.myLooper()!!)

/**
 * Below M this returns 0, so OR-ing it into other PendingIntent flags leaves them unchanged.
 */
fun immutableFlag(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0

fun mainLooperHandler(): Handler = Handler(Looper.getMainLooper())
