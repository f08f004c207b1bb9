/*
 * Stateless event asking the CalsaNex screen to load its content again.
 */
package com.ixbevia.feature.calsanex.calsanex

data object ReloadScreen : CalsaNexEvent
