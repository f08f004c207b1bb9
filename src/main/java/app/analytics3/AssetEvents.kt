/*
 * Declares asset-screen analytics calls. The click-style calls pass label text with an
 * elementAsset string, while the view, select and dismiss calls take less.
 */
package app.analytics3

interface AssetEvents {
    fun assetsPageViewed()

    fun assetButtonPressed(buttonText: String, elementAsset: String)

    fun assetLinkPressed(buttonText: String, elementAsset: String)

    fun assetActionPressed(buttonText: String, elementAsset: String)

    fun assetSelected(elementAsset: String)

    fun assetsDismissed()

    fun assetToggled(buttonText: String, elementAsset: String)
}
