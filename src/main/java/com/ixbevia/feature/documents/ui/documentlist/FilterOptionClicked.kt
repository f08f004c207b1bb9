/*
 * List action pairing a chosen FilterOption with its display title.
 */
package com.ixbevia.feature.documents.ui.documentlist

import app.documents.FilterOption

data class FilterOptionClicked(
    val option:FilterOption,
    val title: String,
) : DocumentListAction
