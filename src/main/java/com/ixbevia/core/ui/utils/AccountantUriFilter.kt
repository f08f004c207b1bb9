/*
 * Checks whether a URI's host, ignoring case, is a listed domain or a subdomain of one; a missing
 * or empty host never matches.
 */
package com.ixbevia.core.ui.utils

import android.net.Uri

public class AccountantUriFilter : UriFilter {
    companion object DomainList {
        val domains get() = listOf("1800accountant.com")
    }

    override fun matches(uri: Uri): Boolean {
        val domain = uri.host

        if (domain.isNullOrEmpty()) {
            return false
        }
        val host = domain.lowercase()
        DomainList.domains.forEach {
            // The leading dot stops look-alike hosts such as foo1800accountant.com from matching.
            if (host == it || host.endsWith(".$it"))
                return true
        }
        return false
    }
}
