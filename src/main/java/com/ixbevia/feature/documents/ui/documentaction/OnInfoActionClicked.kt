/*
 * DocumentActionEvent holding one label string; two instances are equal when their labels match.
 */
package com.ixbevia.feature.documents.ui.documentaction

data class OnInfoActionClicked(val label: String) : DocumentActionEvent
