/*
 * Predicate over an Android Uri; matches returns true when the uri is accepted.
 */
package com.ixbevia.core.ui.utils

import android.net.Uri

interface UriFilter {
    fun matches(uri: Uri): Boolean
}
