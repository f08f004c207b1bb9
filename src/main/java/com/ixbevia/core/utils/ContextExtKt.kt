/*
 * Context helpers for a cache folder of downloaded documents, for encrypted preferences and for a
 * snapshot of runtime permissions. downloadFileToCache and clearDocumentsCache share the Documents
 * folder under cacheDir. The download runs a blocking OkHttp call on the IO dispatcher inside a
 * cancellable suspension, so cancelling the caller also cancels the HTTP call.
 */
package com.ixbevia.core.utils

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration.Companion.seconds
import kotlin.time.toJavaDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink

/**
 * Clears cache directory that [downloadFileToCache] uses.
 */
public fun Context.clearDocumentsCache() {
    val cachedDir = File(cacheDir, "/Documents/")
    if (cachedDir.isDirectory) {
        // Only direct entries are deleted; File.delete fails on non-empty subfolders, and any
        // failed delete is ignored.
        cachedDir.list()?.forEach { File(cachedDir, it).delete() }
    }
}

public suspend fun Context.downloadFileToCache(url: String, filename: String): File {
    // A new client is built for each download; the whole call may take up to 120 seconds, with at
    // most 30 seconds between reads.
    val client =
        OkHttpClient.Builder()
            .callTimeout(120.seconds.toJavaDuration())
            .readTimeout(30.seconds.toJavaDuration())
            .build()

    val request = Request.Builder().url(url).build()
    var fileNameIt = filename
    return withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { con ->
            val cachedDir = File(cacheDir, "/Documents/")
            if (!cachedDir.exists()) {
                val dirCreated = cachedDir.mkdir()
                if (dirCreated) {
                    cachedDir.mkdirs()
                } else {
                    // If mkdir fails, the caller gets an exception instead of a file.
                    con.resumeWithException(Exception("Cannot create directory"))
                    return@suspendCancellableCoroutine
                }
            }

            var outfile: File = File(cachedDir, fileNameIt)
            var dirIteration = 1
            // When an old file of the same name can't be deleted, a suffix is appended and the
            // suffixes stack, e.g. report.pdf becomes report.pdf-1, then report.pdf-1-2.
            while (outfile.exists() && (!outfile.delete())) {
                fileNameIt = "$fileNameIt-$dirIteration"
                outfile = File(cachedDir, fileNameIt)
                dirIteration += 1
            }

            ensureActive()
            if (!outfile.createNewFile()) {
                con.resumeWithException(IOException("could not create cache file"))
                return@suspendCancellableCoroutine
            }

            val call = client.newCall(request)
            // Cancelling the coroutine cancels the HTTP call, which makes the blocking execute
            // throw.
            con.invokeOnCancellation { call.cancel() }

            try {
                val res = call.execute()
                ensureActive()
                if (!res.isSuccessful) {
                    res.close()
                    throw IllegalStateException(
                        "received ${res.code} http status code in the response"
                    )
                }
                // The body is streamed straight to the file, and use closes both the source and
                // the sink even on error.
                res.body?.let { body ->
                    body.source().use { input -> outfile.sink().buffer().use { it.writeAll(input) } }
                } ?: throw IllegalStateException("empty response body")
                ensureActive()
                con.resume(outfile)
            } catch (e: Throwable) {
                // ensureActive throws CancellationException when the surrounding scope is
                // cancelled, so no second resume is attempted.
                ensureActive()
                con.resumeWithException(e)
            }
        }
    }
}

/**
 * Opens or creates an encrypted SharedPreferences file. Keys are encrypted with AES256-SIV and
 * values with AES256-GCM, under a master key held in the Android Keystore.
 */
public fun Context.getEncryptedPreferences(filename: String): SharedPreferences {
    val masterKey =
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
    return  EncryptedSharedPreferences.create(
        filename,
        masterKey,
        this,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}

/**
 * Maps permission names to granted flags; before Android 13 notifications need no runtime grant,
 * so that entry is always true there.
 */
public fun Context.getPermissionStatus(): Map<String, Boolean> =
    mapOf(
        Manifest.permission.CAMERA to
            (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED),
        Manifest.permission.POST_NOTIFICATIONS to
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED),
    )
