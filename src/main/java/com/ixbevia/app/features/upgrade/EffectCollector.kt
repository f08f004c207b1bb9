/*
 * Carries out each ForceUpgradeEffect it receives: PromptIntent starts its intent as an activity,
 * and ShowErrorBanner shows a short Toast reading Error.
 */
package com.ixbevia.app.features.upgrade

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector

internal class EffectCollector(
  private val context: Context
) : FlowCollector<ForceUpgradeEffect> {
  override suspend fun emit(
    value: ForceUpgradeEffect
  ) {
    when(value) {
      is PromptIntent -> context.startActivity(
        value.intent,
        null
      )
      is ShowErrorBanner -> Toast.makeText(
        context,
        "Error",
        Toast.LENGTH_SHORT
      ).show()
    }
  }
}
