/*
 * Lists unsupported extensions. isSupported is true only when the exact, case-sensitive type
 * matches no entry, so "DOCX" passes.
 */
package com.ixbevia.feature.documents.utils

enum class UnsupportedFileExtensions(val value: String) {
    DOCX("docx"),
    DOC("doc"),
    ;

    companion object {
        fun isSupported(fileType: String): Boolean {
            return entries.firstOrNull { entry ->
                entry.value == fileType
            } == null
        }
    }
}
