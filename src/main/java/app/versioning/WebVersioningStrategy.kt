package app.versioning

/** Which release of the web components script the SDK loads. */
sealed class WebVersioningStrategy {
    data class MajorVersion(val major: Int) : WebVersioningStrategy()
    data class MajorMinorVersion(val major: Int, val minor: Int) : WebVersioningStrategy()
    data class FullVersion(val major: Int, val minor: Int, val patch: Int) : WebVersioningStrategy()
    data object LatestVersion : WebVersioningStrategy()
}
