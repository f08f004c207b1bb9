/*
 * Pairs a ZenDocument with the File downloaded for it and gives the pair value semantics, so two
 * results match only when both document and file are equal.
 */
package app.documents

import app.zen.ZenDocument
import java.io.File

class DocumentDownloadFileResult(
    val document: ZenDocument,
    val file: File
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentDownloadFileResult) return false

        if (document != other.document) return false
        if (file != other.file) return false

        return true
    }

    override fun hashCode(): Int {
        var result = document.hashCode()
        // Mixing both hashes as 31 * document + file keeps hashCode consistent with equals; Int
        // overflow simply wraps.
        result = 31 * result + file.hashCode()
        return result
    }

    override fun toString(): String {
        return "DocumentDownloadFileResult(document=$document, file=$file)"
    }
}
