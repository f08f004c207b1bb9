/*
 * Pairs a ZenDocument with a URL string, giving value equality, hashing and a readable toString
 * over both fields.
 */
package app.documents

import app.zen.ZenDocument

class DocumentUrl(val document: ZenDocument, val url: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentUrl) return false

        if (document != other.document) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = document.hashCode()
        // Combines both field hashes the same way equals compares them, so equal instances hash
        // alike.
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "DocumentUrl(document=$document, url=$url)"
    }
}
