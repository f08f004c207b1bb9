/*
 * Stateless event signalling a pull-to-refresh gesture on the CalsaNex screen.
 */
package com.ixbevia.feature.calsanex.calsanex

data object PullToRefresh : CalsaNexEvent
