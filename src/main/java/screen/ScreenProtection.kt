package screen

import android.widget.FrameLayout

// The SDK's screen protection (app.context) as its payment and account views import it.

fun FrameLayout.applyScreenProtection() = app.context.applyScreenProtection(this)

@JvmName("applyScreenProtectionTo")
fun applyScreenProtection(target: FrameLayout) = app.context.applyScreenProtection(target)
