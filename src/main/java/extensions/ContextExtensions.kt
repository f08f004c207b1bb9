/*
 * Re-exports the app.context helpers as functions in this package. Each one forwards its arguments
 * unchanged to the helper of the same name, which is imported under an alias so each helper can
 * keep that name here.
 */
package extensions

import android.content.Context
import android.widget.FrameLayout
import app.context.dpToSp as contextDpToSp
import app.context.getVersionCode as contextVersionCode
import app.context.getVersionName as contextVersionName
import app.context.openInCustomTab as contextOpenInCustomTab
import app.context.runOnMainThread as contextRunOnMainThread

// The SDK's view and context helpers (app.context) as its components import them.

fun Context.runOnMainThread(block: () -> Unit) = contextRunOnMainThread(block)

fun Context.openInCustomTab(url: String) = contextOpenInCustomTab(url)

fun Context.getVersionName(): String = contextVersionName()

fun Context.getVersionCode(): Int = contextVersionCode()

fun Context.dpToSp(dp: Float): Float = contextDpToSp(dp)

fun FrameLayout.applyScreenProtection() = app.context.applyScreenProtection(this)

/**
 * Both screen-protection forms compile to a static method taking one FrameLayout, so this one
 * needs its own JVM name to avoid a signature clash.
 */
@JvmName("applyScreenProtectionTo")
fun applyScreenProtection(target: FrameLayout) = app.context.applyScreenProtection(target)
