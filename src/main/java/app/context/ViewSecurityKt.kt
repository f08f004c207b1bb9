package app.context

import android.app.Activity
import android.view.WindowManager
import android.widget.FrameLayout
import app.sdk.SdkManagerHolder
import co.ralsanix.un_components.common.models.UNSnapshotProtectionStrategy

/**
 * Turns on the secure window flag when the SDK asks for full snapshot protection and it is not set yet.
 */
fun FrameLayout.applyScreenProtection() {
  // Touches are dropped while another window obscures this view.
  filterTouchesWhenObscured = true

  SdkManagerHolder.manager.securitySettings.let { settings ->
    val isSecureFlagOn = (context as Activity).window.attributes.flags and
      WindowManager.LayoutParams.FLAG_SECURE == WindowManager.LayoutParams.FLAG_SECURE
    // The flag is set only when it is not already on. Any other strategy leaves the window
    // unchanged.
    if (settings.snapshotProtectionStrategy ==
      UNSnapshotProtectionStrategy.FullProtection && !isSecureFlagOn
    ) {
      context.enableSecureScreen()
    }
  }
}

@JvmName("applyScreenProtectionTo")
fun applyScreenProtection(target: FrameLayout) = target.applyScreenProtection()
