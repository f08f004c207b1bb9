package app.webversion

import app.sizes.DefaultSizeHolder
import app.versioning.WebVersioningStrategy

/**
 * Checks the current web sdk version and prints a warning if required.
 * Prints a warning when the current version is higher than the latest supported version.
 * Prints a warning when the current version is older than the latest supported version.
 */
fun checkVersion(currentWebVersioningStrategy: WebVersioningStrategy) {
    // LatestVersion always follows the newest web sdk, so there is nothing to compare and no
    // warning is printed.
    if (currentWebVersioningStrategy is WebVersioningStrategy.LatestVersion) {
        return
    }

    val currentMajor = currentWebVersioningStrategy.majorOf()
    val latestVersioning = DefaultSizeHolder.defaultSize
    val latestMajor = latestVersioning.majorOf()

    // majorOf is null only for LatestVersion, so when the default is LatestVersion neither warning
    // is printed.
    if (currentMajor == null || latestMajor == null) return

    // Only the major decides "higher": current 3.0 against latest 2.9 warns, but 2.9 against 2.5
    // prints nothing here.
    if (currentMajor > latestMajor) {
        println(
            "The current web sdk version is ${versionString(currentWebVersioningStrategy)} " +
                "which is higher than the latest supported version ${versionString(latestVersioning)}" +
                ". Please update the latest version of the web sdk.",
        )
    }

    // When the major is higher, isOlderThanLatest returns false on the first part, so at most one
    // of the two messages is printed.
    if (currentWebVersioningStrategy.isOlderThanLatest()) {
        println(
            "The current web sdk version is ${versionString(currentWebVersioningStrategy)} " +
                "which is older than the latest supported version ${versionString(latestVersioning)}" +
                ". Please update the latest version of the web sdk.",
        )
    }
}

/** Returns major version of supported Versions, or null if not applicable (Latest). */
private fun WebVersioningStrategy.majorOf(): Int? =
    when (this) {
        is WebVersioningStrategy.MajorVersion -> major
        is WebVersioningStrategy.MajorMinorVersion -> major
        is WebVersioningStrategy.FullVersion -> major
        WebVersioningStrategy.LatestVersion -> null
    }

/** Returns major, minor and patch of supported Versions, with null where not applicable. */
private fun WebVersioningStrategy.versionParts(): Array<Int?> =
    when (this) {
        is WebVersioningStrategy.MajorVersion -> arrayOf(major, null, null)
        is WebVersioningStrategy.MajorMinorVersion -> arrayOf(major, minor, null)
        is WebVersioningStrategy.FullVersion -> arrayOf(major, minor, patch)
        WebVersioningStrategy.LatestVersion -> arrayOf(null, null, null)
    }

fun versionString(webVersioningStrategy: WebVersioningStrategy): String =
    when (webVersioningStrategy) {
        is WebVersioningStrategy.MajorMinorVersion -> "${webVersioningStrategy.major}.${webVersioningStrategy.minor}"
        is WebVersioningStrategy.FullVersion ->
            "${webVersioningStrategy.major}.${webVersioningStrategy.minor}.${webVersioningStrategy.patch}"
        is WebVersioningStrategy.MajorVersion -> "${webVersioningStrategy.major}"
        is WebVersioningStrategy.LatestVersion -> "latest"
    }

/**
 * Compares major, then minor, then patch, and the first differing part decides. It stops at the
 * first part missing on either side and then counts as not older. Current 2.1 against latest 2.3
 * is older; current 2 against latest 2.3.1 is not.
 */
private fun WebVersioningStrategy.isOlderThanLatest(): Boolean {
    val current = this.versionParts()
    val latest = DefaultSizeHolder.defaultSize.versionParts()

    for (i in current.indices) {
        val cur = current[i] ?: break
        val lat = latest[i] ?: break

        when {
            cur > lat -> return false
            cur < lat -> return true
        }
    }

    return false
}

/**
 * Checks the strategy the SDK is initialized with and names its version.
 */
object WebSdkVersionChecker {
    fun setVersioningStrategy(strategy: WebVersioningStrategy) = checkVersion(strategy)

    fun versionString(strategy: WebVersioningStrategy): String = app.webversion.versionString(strategy)
}
