/*
 * Names the document layouts; fromName needs an exact, case-sensitive match, else List.
 */
package com.ixbevia.data.documents.api.model

/**
 * Document view layouts.
 */
enum class DocumentListViewType {
    List,
    Grid;

    companion object {
        fun fromName(type: String?): DocumentListViewType = values().find { it.name == type } ?: List
    }
}
