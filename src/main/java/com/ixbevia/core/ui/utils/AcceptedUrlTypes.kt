package com.ixbevia.core.ui.utils

enum class AcceptedUrlTypes(val url: String) {
    MAILTO("mailto:"), TEL("tel:");

    companion object {
        /**
         * Prefix matching is case-sensitive, so "MAILTO:x" is rejected; findTypeForUrl returns the
         * first match in declaration order, or null.
         */
        fun isAcceptedUrl(url: String): Boolean {
            return entries.any { url.startsWith(it.url) }
        }

        fun findTypeForUrl(url: String): AcceptedUrlTypes? {
            return entries.firstOrNull { url.startsWith(it.url) }
        }
    }
}
