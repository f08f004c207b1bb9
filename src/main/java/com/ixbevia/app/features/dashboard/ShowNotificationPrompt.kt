/*
 * Payload-free navigation event that asks for the notification prompt.
 */
package com.ixbevia.app.features.dashboard

data object ShowNotificationPrompt : NavigationEvent
