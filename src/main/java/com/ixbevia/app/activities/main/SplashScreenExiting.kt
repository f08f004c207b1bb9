/*
 * Stateless NavEvent; as a data object it has one instance.
 */
package com.ixbevia.app.activities.main

internal data object SplashScreenExiting : NavEvent
