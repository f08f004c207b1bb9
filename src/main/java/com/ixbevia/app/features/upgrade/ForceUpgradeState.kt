/*
 * Carries no data; the view model's state flow holds one instance.
 */
package com.ixbevia.app.features.upgrade

public class ForceUpgradeState
