/*
 * Implements FileDownloader on Android by passing each request to the Application's cache download
 * helper. The helper runs inside resourceFlow, so callers receive the outcome as a Flow of
 * Resource<File>.
 */
package com.ixbevia.services.repositories.filedownloader

import android.app.Application
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.api.resourceFlow
import com.ixbevia.services.utils.downloadFileToCache
import kotlinx.coroutines.flow.Flow
import net.zendezo.FileDownloader
import java.io.File

class AndroidFileDownloaderRepository(
    private val application: Application
) : FileDownloader {

    override suspend fun download(
        filename: String,
        url: String
    ): Flow<Resource<File>> {

        return resourceFlow {
            application.downloadFileToCache(url, filename)
        }
    }
}
