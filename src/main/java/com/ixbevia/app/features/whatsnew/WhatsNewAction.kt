/*
 * Sealed marker for these actions, so a when over WhatsNewAction can be exhaustive without an else
 * branch.
 */
package com.ixbevia.app.features.whatsnew

sealed interface WhatsNewAction
