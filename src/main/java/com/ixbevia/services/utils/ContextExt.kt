/*
 * Context helpers for a Documents folder under cacheDir and for encrypted preferences.
 * downloadFileToCache fetches a URL with OkHttp into a free file name in that folder, and
 * clearDocumentsCache empties the same folder.
 */
package com.ixbevia.services.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.time.toJavaDuration

/**
 * Deletes only one level deep; File.delete fails quietly on a non-empty subfolder, so such folders
 * remain.
 */
fun Context.clearDocumentsCache() {
    val dir = File(cacheDir, "/Documents/")
    if (dir.isDirectory) {
        dir.list()?.forEach {
            File(dir, it).delete()
        }
    }
}

suspend fun Context.downloadFileToCache(
    url: String,
    fileName: String
): File {
    // callTimeout caps the whole exchange at 120 s, while readTimeout caps each wait for data at
    // 30 s.
    val client = OkHttpClient.Builder()
        .callTimeout(120.toDuration(DurationUnit.SECONDS).toJavaDuration())
        .readTimeout(30.toDuration(DurationUnit.SECONDS).toJavaDuration())
        .build()

    val request = Request.Builder()
        .url(url)
        .build()

    var filename = fileName

    return withContext(Dispatchers.IO) {
        // The block runs synchronously on an IO thread and blocks in execute() until the response
        // arrives.
        suspendCancellableCoroutine { continuation ->
            val dir = File(cacheDir, "/Documents/")
            if (!dir.exists()) {
                if (!dir.mkdir()) {
                    continuation.resumeWithException(Exception("Cannot create directory"))
                    return@suspendCancellableCoroutine
                } else {
                    dir.mkdirs()
                }
            }
            var counter = 1
            var document = File(dir, filename)
            // Suffixes are appended onto the previous attempt's name
            while (document.exists() && !document.delete()) {
                // Example: if report.pdf exists and cannot be deleted, the loop tries
                // report.pdf-1, then report.pdf-1-2.
                filename = "$filename-$counter"
                document = File(dir, filename)
                counter++
            }

            ensureActive()

            val created = document.createNewFile()
            if (!created) {
                continuation.resumeWithException(IOException("could not create cache file"))
                return@suspendCancellableCoroutine
            }

            val call = client.newCall(request)

            // Cancelling the coroutine cancels the OkHttp call, so a blocked execute() throws an
            // IOException that reaches the catch.
            continuation.invokeOnCancellation {
                call.cancel()
            }

            try {
                val response = call.execute()

                ensureActive()

                if (response.isSuccessful) {
                    // This error() and the one for a bad status both land in the catch, so the
                    // caller gets them as IllegalStateException, for example "received 404 http
                    // status code in the response".
                    val body = response.body ?: error("empty response body")

                    body.source().use { source ->
                        document.sink().buffer().use { bufferedSink ->
                            bufferedSink.writeAll(source)
                        }
                    }
                    ensureActive()
                    continuation.resume(document)
                } else {
                    response.close()
                    error("received ${response.code} http status code in the response")
                }
            } catch (e: Throwable) {
                // If the coroutine was already cancelled, this throws CancellationException
                // instead of resuming with the download error.
                ensureActive()
                continuation.resumeWithException(e)
            }
        }
    }
}

fun Context.getEncryptedPreferences(
    filename: String
): SharedPreferences {
    // Returns the alias of an AES-256-GCM key in the Android Keystore and generates the key on
    // first use.
    val mainKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

    // Keys use deterministic AES-256-SIV so that lookups by name still match, and values use
    // AES-256-GCM.
    return EncryptedSharedPreferences.create(
        filename,
        mainKeyAlias,
        this,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}
