/*
 * Payload-free action; equality and toString come from data object.
 */
package com.ixbevia.feature.documents.ui.documentlist

internal data object ScreenViewed : DocumentListAction
