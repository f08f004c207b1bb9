/*
 * A RelativeLayout that inflates a Google Pay button layout into itself and forwards taps on the
 * button to one optional callback. Every constructor runs inflate, which looks up the views, wires
 * the click listener and makes the button visible; the owner supplies the action later through
 * setOnClickCallback.
 */
package co.ralsanix.un_components.core.ui.customViews.googlePayView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import resources.LayoutIds
import resources.ResourceIds

class UNGooglePayView : RelativeLayout {
  private lateinit var container: RelativeLayout
  private lateinit var payButton: RelativeLayout

  private var clickCallback: (() -> Unit)? = null

  constructor(context: Context) : super(context) {
    inflate(context)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    inflate(context)
  }

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
  ) : super(context, attrs, defStyle) {
    inflate(context)
  }

  private fun inflate(context: Context) {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    inflater.inflate(LayoutIds.GOOGLE_PAY_VIEW, this)

    payButton = findViewById(ResourceIds.GPAY_BUTTON)
    container = findViewById(ResourceIds.GPAY_BUTTON_CONTAINER)

    // The listener reads clickCallback at tap time, so a callback set after inflation still takes
    // effect.
    payButton.setOnClickListener { onButtonClicked() }

    showButton(payButton)
  }

  private fun onButtonClicked() {
    clickCallback?.invoke()
  }

  private fun showButton(button: RelativeLayout) {
    button.visibility = View.VISIBLE
  }

  // method to assign a callback to the button click action
  fun setOnClickCallback(callback: () -> Unit) {
    // A later call replaces the earlier callback, and taps before the first call do nothing.
    clickCallback = callback
  }
}
