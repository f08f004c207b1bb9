/*
 * Sealed root of the effects that ZenWebviewEffectCollector dispatches in one when.
 */
package com.ixbevia.core.ui.composable.common.webview

public sealed interface ZenWebviewEffect
