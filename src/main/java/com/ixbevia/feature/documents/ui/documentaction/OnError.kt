/*
 * DocumentActionEffect carrying a Throwable; data class equality compares causes with
 * Throwable.equals.
 */
package com.ixbevia.feature.documents.ui.documentaction

data class OnError(val cause: Throwable) : DocumentActionEffect
