/*
 * Shares a PDF given as bytes with other apps. sharePdf first empties a private folder under
 * filesDir, then writes the bytes there as one file, then opens a system chooser with an
 * ACTION_SEND intent that carries a FileProvider content URI for that file. The steps must run in
 * this order. The written file stays in the folder until the next call clears it.
 */
package norreren

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Utility class to share pdf documents.
 */
public class NorreRen {
    /**
     * Removes all the content of `contexts.filesDir/pdf_documents_for_sharing` directory.
     */
    private fun deleteSharedPdfs(context: Context) {
        val sharedPdfsPath = File(context.filesDir, SHARED_DOCUMENTS_FOLDER_NAME)

        if (sharedPdfsPath.isDirectory) {
            // Deletes each direct entry of the folder; the Boolean result of delete is not
            // checked.
            sharedPdfsPath.list().forEach { File(sharedPdfsPath, it).delete() }
        }
    }

    private fun shareFile(
        destinationFile: File,
        context: Context
    ) {

        // FileProvider throws IllegalArgumentException if the file lies outside the paths
        // configured for this authority.
        val uriToSharedFile: Uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".provider",
            destinationFile
        )

        val intentType: String = "application/pdf"
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = intentType
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Putting the URI in clipData as well as EXTRA_STREAM lets the read-permission flag below
        // apply to it.
        intent.clipData = ClipData.newRawUri("", uriToSharedFile)
        intent.putExtra(Intent.EXTRA_STREAM, uriToSharedFile)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // Temporary permission for receiving app to read this file.

        val chooserIntent = Intent.createChooser(intent, "")
        // NEW_TASK lets startActivity work when context is not an Activity.
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooserIntent)
    }


    /**
     * Writes the pdf into the app's files directory, from where it is
     * shared with other applications through a content URI.
     */
    private fun writePdfFile(
        pdfData: ByteArray,
        filename: String,
        context: Context,
    ): File {

        val destinationDirectory = File(context.filesDir, SHARED_DOCUMENTS_FOLDER_NAME)

        destinationDirectory.mkdir()

        val internallySharedFile = File(destinationDirectory.path, filename)

        // append is false, so an existing file with the same name is overwritten.
        val fileOutputStream = FileOutputStream(internallySharedFile, false)
        fileOutputStream.use {

            it.write(pdfData)
            it.flush()

        }

        return internallySharedFile
    }


    public fun sharePdf(
        pdfData: ByteArray,
        filename: String,
        context: Context,
    ) {
        // Only IOException is caught and printed; other exceptions from these steps reach the
        // caller.
        try {

            // Remove previously shared files.
            deleteSharedPdfs(context)

            val documentFile = writePdfFile(pdfData, filename, context)

            shareFile(
                destinationFile = documentFile,
                context = context,
            )

        } catch (e: IOException) {
            println(e.localizedMessage)
        }
    }

    public companion object {
        private const val SHARED_DOCUMENTS_FOLDER_NAME = "pdf_documents_for_sharing"
    }
}
