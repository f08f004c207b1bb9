/*
 * Adapts the platform's floating action mode callback to a delegate. Creating, preparing and item
 * clicks pass straight through with their results, destruction is forwarded without the mode, and
 * the rectangle used to place the floating toolbar comes from the delegate's insets.
 */
package app.actionmode

import geometry.ContentInsets
import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

class ActionModeCallbackWrapper(
  private val callback: ActionModeCallbackDelegate
) : ActionMode.Callback2() {

  override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean =
    callback.onCreateActionMode(mode, menu)

  override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean =
    callback.onPrepareActionMode(mode, menu)

  override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean =
    callback.onActionItemClicked(mode, item)

  override fun onDestroyActionMode(mode: ActionMode?) {
    callback.onDestroyActionMode()
  }

  override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
    val (start, top, end, bottom) = callback.getContentInsets()
    // toInt truncates any fraction, so 12.7 gives 12, and a null outRect is left unset.
    outRect?.set(start.toInt(), top.toInt(), end.toInt(), bottom.toInt())
  }
}
