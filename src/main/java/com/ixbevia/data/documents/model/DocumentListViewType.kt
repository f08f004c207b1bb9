/*
 * Turns a stored name into a view type, falling back to List when the name is null or matches no
 * constant.
 */
package com.ixbevia.data.documents.model

enum class DocumentListViewType {
  List, Grid;

  companion object {
    fun findList(type: String?): DocumentListViewType {
      return DocumentListViewType.values().find { it.name == type } ?: DocumentListViewType.List
    }
  }
}
