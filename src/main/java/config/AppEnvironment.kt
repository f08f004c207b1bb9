package config

import android.net.Uri

/**
 * The build's platform, version and environment name, sent with requests and error reports; the
 * build number and OS release go into the feature-flag context; the host validator accepts
 * universal links, also those on the web app's own host.
 */
data class AppEnvironment(
    val platform: String,
    val version: String,
    val environmentName: String,
    val build: String = "",
    val os: String = "Android ${android.os.Build.VERSION.RELEASE}",
    val hostValidator: HostValidator = HostValidator(setOf("ixbevia.com", "www.ixbevia.com", "www.business-portal.example")),
    val baseUri: Uri = Uri.parse("https://www.business-portal.example"),
)
