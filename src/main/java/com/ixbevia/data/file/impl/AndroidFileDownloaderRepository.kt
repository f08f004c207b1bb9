/*
 * Downloads the file at a URL into the app's cache under the given filename, using the application
 * context, and returns the outcome as a Resource flow.
 */
package com.ixbevia.data.file.impl

import android.app.Application
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.resourceFlow
import com.ixbevia.core.utils.downloadFileToCache
import net.zendezo.FileDownloader
import kotlinx.coroutines.flow.Flow
import java.io.File

class AndroidFileDownloaderRepository(private val application: Application) : FileDownloader {
    override suspend fun download(filename: String, url: String): Flow<Resource<File>> = resourceFlow {
        application.downloadFileToCache(url, filename)
    }
}
