/*
 * Chooses how a ZenDocument is shown: ein and formation types use the slide viewer, and any other
 * type value falls back to preview.
 */
package app.documents

import app.zen.ZenDocument
import com.ixbevia.apollo.type.DocumentType
import com.ixbevia.apollo.type.DocumentViewerType

fun ZenDocument.documentViewerType(): DocumentViewerType {
    return when(this.type) {
        DocumentType.ein,
        DocumentType.formation -> DocumentViewerType.slide
        else -> DocumentViewerType.preview
    }
}
