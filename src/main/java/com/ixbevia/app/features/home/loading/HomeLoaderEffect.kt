/*
 * One-off signals the view model sends through a buffered channel.
 */
package com.ixbevia.app.features.home.loading

internal sealed interface HomeLoaderEffect
