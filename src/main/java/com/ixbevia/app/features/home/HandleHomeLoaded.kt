/*
 * Event that tells the home view model to start watching business entities.
 */
package com.ixbevia.app.features.home

data object HandleHomeLoaded : HomeEvent
