/*
 * Builds JavaScript that sets the webViewContainer element's height: 320 gives "320px", while null
 * assigns an empty value and clears the inline height.
 */
package app.device

fun buildHeightScript(height: Int?): String {
  val heightFormatted = if (height != null) {
    "${height}px"
  } else {
    ""
  }
  return """
    document.getElementById("webViewContainer").style.height = "$heightFormatted";
  """
}

object WebViewHeightScript {
  fun buildHeightScript(height: Int?): String = app.device.buildHeightScript(height)
}
