package com.ixbevia.app.features.home

/**
 * Single state object with no fields, held by the home view model.
 */
object HomeState
