/*
 * String helpers for editing URIs, Base64 through okio, word casing, host checks, and checking
 * whether an application MIME type has a viewer activity.
 */
package com.ixbevia.core.ui.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.decodeBase64 as decodeBase64Bytes

/**
 * appendQueryParameter encodes the value and adds the pair even when the key is already present.
 */
fun String.withQueryParam(key: String, value: String): String {
    return Uri.parse(this)
        .buildUpon()
        .appendQueryParameter(key, value)
        .build()
        .toString()
}

/**
 * Returns null when the input is not valid Base64.
 */
fun String.decodeBase64(): String? = decodeBase64Bytes()?.utf8()

fun String.decodeBase64Utf8(): String? = decodeBase64Bytes()?.utf8()

fun String.encodeBase64(): String = encodeUtf8().base64()

fun String.encodeBase64Url(): String = encodeUtf8().base64Url()

/**
 * Example: "first__name_" splits into "first", "", "name", ""; the blanks are dropped, giving
 * "First Name".
 */
fun String.toTitleWords(): String = split('_')
    .filter { it.isNotBlank() }
    .joinToString(" ") { it.capitalizeFirst() }

private fun String.capitalizeFirst(): String{
    return if (isNotEmpty()) {
        val first = this[0].let { if (it.isLowerCase()) it.titlecase() else it.toString() }
        first + substring(1)
    } else {
        this
    }
}

fun String?.canHandleMimeType(context: Context): Boolean {
    if (this == null) return false
    val hasMimeTypeFile = this.startsWith("application/")
    // and does not short-circuit, so the package query runs even for types outside application/.
    return hasMimeTypeFile.and(
        Intent(Intent.ACTION_VIEW).apply {
            type = this@canHandleMimeType
        }.let { intent ->
            context.packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            ).isNotEmpty()
        }
    )
}

/**
 * Return true when the current string uri host is the company domain, inclusive of subdomains
 */
fun String.isCompanyHost(): Boolean {
    val host = Uri.parse(this).host?.lowercase() ?: return false
    val companyDomain = "business-portal.example"
    // The dot prefix matches only real subdomains, so a host that merely ends with the same text
    // without a dot is rejected.
    return host == companyDomain || host.endsWith(".$companyDomain")
}

fun String.stripQueryParams(): String {
    return Uri.parse(this)
        .buildUpon()
        .clearQuery()
        .build()
        .toString()
}

/**
 * Example: " Hello, World! " becomes "hello, world!", then "hello_world_", then "hello_world";
 * letters outside a-z also become separators.
 */
fun String.toSnakeCase(): String {
    return this.trim()
        .lowercase()
        .replace(Regex("[^a-z0-9]+"), "_")
        .replace(Regex("_+"), "_")
        .trim('_')
}
