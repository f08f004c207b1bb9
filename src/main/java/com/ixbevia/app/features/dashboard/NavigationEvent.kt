/*
 * Sealed root for navigation requests such as NavigateToTab; subtypes stay in this module.
 */
package com.ixbevia.app.features.dashboard

public sealed interface NavigationEvent
