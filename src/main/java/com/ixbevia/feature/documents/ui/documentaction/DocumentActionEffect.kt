/*
 * Common sealed type for one-off outcomes the action menu view model emits.
 */
package com.ixbevia.feature.documents.ui.documentaction

internal sealed interface DocumentActionEffect
