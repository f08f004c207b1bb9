/*
 * A suspending download contract that takes a filename and a URL and returns a Flow of Resource
 * values wrapping a File.
 */
package net.zendezo

import com.ixbevia.core.resource.Resource
import java.io.File
import kotlinx.coroutines.flow.Flow

interface FileDownloader {

    suspend fun download(
        filename: String,
        url: String
    ): Flow<Resource<File>>
}
