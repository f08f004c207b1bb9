/*
 * Builds HTML for a web component. buildComponentHtml turns component data into a custom element
 * that carries the customer token and optional theme and language attributes, then wraps it by
 * presentation mode. buildFontFaceCss emits @font-face rules for fonts in the app's assets.
 */
package co.ralsanix.un_components.core.ui.webcomponent

import co.ralsanix.un_components.core.models.PresentationMode
import co.ralsanix.un_components.core.models.UNWebComponentData
import fonts.FontSpec

fun wrapWithWebViewContainer(currentUnitScript: String): String =
  """
      <div id="webViewContainer">
          <div style="height: 100%; display: block;">
              $currentUnitScript
          </div>
      </div>
      """

fun wrapWithMinHeight(currentUnitScript: String): String =
  """
     <div style="min-height: 300px; height: 100vh";>
          $currentUnitScript
      </div>
      """

fun buildFontFaceCss(unFonts: Map<String, Array<FontSpec>>?): String {
  if (unFonts == null) return ""
  return unFonts
    .map { (fontName, fontFaces) ->
      fontFaces.map { fontFace ->
        val lastIndex = fontFace.sources.size - 1
        """
           @font-face {
             font-family: '$fontName';
             src: ${fontFace.sources.mapIndexed { index, fontSource ->
          "url('file:///android_asset/${fontSource.fileRelativePath}') " +
            (if (fontSource.format != null) "format('${fontSource.format}')" else "") +
            if (index == lastIndex) ";" else ","
        }
          .joinToString("\n")
      }
             font-weight: ${fontFace.fontWeight};
           }
        """
      }.joinToString("\n")
    }
    .joinToString("\n")
}

fun buildComponentHtml(
  componentData: UNWebComponentData,
  customerToken: String,
  themeString: String?,
  languageString: String?,
): String {
  val customerTokenString = "customer-token=\"$customerToken\""

  val themeString =
    if (!themeString.isNullOrEmpty()) {
      " theme=${themeString} "
    } else {
      ""
    }

  val languageString =
    if (!languageString.isNullOrEmpty()) {
      " language=${languageString} "
    } else {
      ""
    }

  // Pieces are joined as given, so with null params, token abc and theme dark the result is
  // customer-token="abc" theme=dark with no language.
  val params = "${componentData.params ?: ""}$customerTokenString$themeString$languageString"

  val currentUnitScript =
    "<${componentData.componentName} $params> </${componentData.componentName}>"

  // COVER_INJECTED_HEIGHT and INHERIT get wrapper divs; any other mode returns the bare element.
  return when (componentData.presentationMode) {
    PresentationMode.COVER_INJECTED_HEIGHT -> wrapWithWebViewContainer(currentUnitScript)

    PresentationMode.INHERIT ->
      wrapWithMinHeight(currentUnitScript)

    else -> currentUnitScript
  }
}
