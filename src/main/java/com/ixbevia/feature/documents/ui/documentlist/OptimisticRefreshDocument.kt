/*
 * Action with no data, shared as a single object instance.
 */
package com.ixbevia.feature.documents.ui.documentlist

internal data object OptimisticRefreshDocument : DocumentListAction
