/*
 * Routes leaving the compliance screen; a modal route wraps its target screen route.
 */
package com.ixbevia.feature.compliance.ui.screen

import compliance.modal.ScreenRoute

sealed interface ComplianceRoute {
  data class ModalRoute(
    val target: ScreenRoute,
  ) : ComplianceRoute
}
