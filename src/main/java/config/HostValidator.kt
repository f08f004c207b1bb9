package config

import android.net.Uri

/**
 * Accepts links whose host is one of the web app's hosts, in any letter case.
 */
class HostValidator(private val hosts: Set<String>) {
    fun isValidHost(uri: Uri): Boolean = uri.host?.lowercase() in hosts
}
