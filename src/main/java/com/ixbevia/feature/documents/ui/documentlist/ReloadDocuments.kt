/*
 * Action without parameters; every use refers to one shared instance.
 */
package com.ixbevia.feature.documents.ui.documentlist

internal data object ReloadDocuments : DocumentListAction
