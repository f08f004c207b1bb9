/*
 * Payload-free WhatsNewAction; as a data object it has exactly one instance and prints its own
 * name.
 */
package com.ixbevia.app.features.whatsnew

data object Dismiss : WhatsNewAction
