/*
 * Sealed root of one-shot effects the view model sends the screen.
 */
package com.ixbevia.app.features.upgrade

public sealed interface ForceUpgradeEffect
