package com.ixbevia.feature.documents.ui.documentlist

import app.documents.SortOption

/**
 * Select new sort option
 * @property option The new sort option selected
 */
internal data class SortOptionClicked(val option: SortOption) : DocumentListAction
