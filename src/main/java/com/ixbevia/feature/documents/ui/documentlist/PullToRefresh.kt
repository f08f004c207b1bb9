/*
 * Data object: one instance, equal to itself, printed by name.
 */
package com.ixbevia.feature.documents.ui.documentlist

internal data object PullToRefresh : DocumentListAction
