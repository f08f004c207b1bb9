/*
 * Closed set of events that the home view model's processEvent handles.
 */
package com.ixbevia.app.features.home

sealed interface HomeEvent
