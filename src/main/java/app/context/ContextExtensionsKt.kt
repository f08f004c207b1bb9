package app.context

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.WindowManager
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat

/**
 * Divides [dp] by the display's scaled density.
 */

fun Context.dpToSp(dp: Float): Float {
  // For example, 32 at a scaled density of 2 gives 16.
  return dp / scaledDensity
}

val Context.scaledDensity: Float get() = resources.displayMetrics.scaledDensity

/**
 * [PackageInfo] representing the current [PackageInfo] of the app.
 *
 * On API 33 and above, this uses the new [PackageManager.getPackageInfo] that accepts
 * [PackageManager.PackageInfoFlags]. Otherwise, it uses the now deprecated version that
 * accepts int flags.
 */
fun Context.getPackageInfo(): PackageInfo {
  // The PackageInfoFlags overload exists only from API 33.
  return if (Build.VERSION.SDK_INT >= 33) {
    this.packageManager.getPackageInfo(
      this.packageName, PackageManager.PackageInfoFlags.of(0)
    )
  } else {
    @Suppress("DEPRECATION") // Deprecated version still exists on older API.
    this.packageManager.getPackageInfo(this.packageName, 0)
  }
}

/**
 * Application version code.
 */
fun Context.getVersionCode(): Int {
  // longVersionCode is a Long, and toInt() keeps only its low 32 bits.
  return getPackageInfo().longVersionCode.toInt()
}

/**
 * Application version name, or "unknown" when the package cannot be found.
 */

fun Context.getVersionName(): String {
  return try {
    // A null versionName throws NullPointerException. Only NameNotFoundException maps to
    // "unknown".
    getPackageInfo().versionName!!
  } catch (e: PackageManager.NameNotFoundException) {
    "unknown"
  }
}

fun Context.openInCustomTab(url: String) {
  val customTabsIntent = CustomTabsIntent.Builder().build()
  customTabsIntent.launchUrl(this, Uri.parse(url))
}

/**
 * Multiplies [px] by the display's scaled density.
 */

fun Context.spToPx(px: Float): Float {
  // Dividing by 1/scaledDensity multiplies, so 10 at a density of 2 gives 20.
  return px / (1 / scaledDensity)
}

fun Context.requestCameraPermission(permissionCode: Int) {
  // The cast throws ClassCastException unless this Context is an Activity.
  ActivityCompat.requestPermissions(this as Activity, arrayOf(Manifest.permission.CAMERA), permissionCode)
}

fun Context.runOnMainThread(block: () -> Unit) {
  // This always posts, even from the main thread, so block runs later and never inline.
  Handler(this.mainLooper).post { block() }
}

fun Context.enableSecureScreen() {
  (this as Activity).window.setFlags(
    WindowManager.LayoutParams.FLAG_SECURE,
    WindowManager.LayoutParams.FLAG_SECURE,
  )
}

@JvmName("requestCameraPermissionFor")
fun requestCameraPermission(context: Context, permissionCode: Int) = context.requestCameraPermission(permissionCode)
