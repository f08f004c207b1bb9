/*
 * Detects a rooted device by looking for an su binary in fixed directories, through one shared
 * instance. The first isJailbroken call does the file checks and caches the outcome in
 * jailbreakState, and later calls return the cached value. The extension properties forward to
 * getInstance and isJailbroken.
 */
package app.device

import co.ralsanix.un_components.core.utils.UNJailbrokeState
import java.io.File

class JailbreakDetector private constructor() {

  companion object {

    private var instance = JailbreakDetector()

    fun getInstance(): JailbreakDetector = instance
  }

  private var jailbreakState: UNJailbrokeState = UNJailbrokeState.Unknown

  private fun hasBinary(binaryName: String): Boolean {
    val paths = arrayOf("/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
      "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/")
    for (path in paths) {
      // Each path ends with a slash, so the name is appended directly, as in /system/xbin/su, and
      // the first match stops the scan.
      if (File(path + binaryName).exists()) return true
    }
    return false
  }

  fun isJailbroken(): Boolean {
    return if(jailbreakState != UNJailbrokeState.Unknown) {
      jailbreakState.isJailbroke
    } else {
      jailbreakState = if (hasBinary("su")) {
        UNJailbrokeState.Jailbroke
      } else {
        UNJailbrokeState.NotJailbroke
      }
      jailbreakState.isJailbroke
    }
  }
}

val JailbreakDetector.Companion.instance: JailbreakDetector get() = getInstance()

val JailbreakDetector.isJailbroken: Boolean get() = isJailbroken()
