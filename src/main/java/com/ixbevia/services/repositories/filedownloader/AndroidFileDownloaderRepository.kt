package com.ixbevia.services.repositories.filedownloader

import android.app.Application
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.api.resourceFlow
import com.ixbevia.services.utils.downloadFileToCache
import kotlinx.coroutines.flow.Flow
import java.io.File

class AndroidFileDownloaderRepository(
    private val application: Application
) : EducationService {

    /**
     * Downloads into the cache Documents directory; the returned file's name may gain numeric
     * suffixes if the requested name is taken.
     */
    override suspend fun downloadDocument(
        filename: String,
        url: String
    ): Flow<Resource<File>> {

        return resourceFlow {
            application.downloadFileToCache(url, filename)
        }
    }
}
