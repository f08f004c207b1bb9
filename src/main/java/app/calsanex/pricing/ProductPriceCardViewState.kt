/*
 * Models a price card as either a purchased item, whose price is never shown, or a selectable
 * product. String color keys and the selection flag are mapped to ZbColor tokens by plain
 * functions. Getters then resolve those tokens to Compose colors through ZbTheme, and can only be
 * read inside composable code.
 */
package app.calsanex.pricing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import app.design.theme.ZbTheme
import com.ixbevia.core.ui.design.colors.ZbColor
import ui.text.holder.StringHolder

sealed class ProductPriceCardViewState(
  @Stable open val title: String,
  @Stable open val description: String,
  @Stable open val features: String?,
  @Stable open val showPrice: Boolean
) {
  /**
   * Both status colors come from caller-supplied keys, and showPrice is fixed to false for this
   * state.
   */
  @Stable
  data class Purchased(
    override val title: String,
    override val description: String,
    override val features: String?,
    val statusBackgroundColorKey: String,
    val statusTextColorKey: String,
    val statusText: StringHolder
  ) : ProductPriceCardViewState(title, description, features, showPrice = false) {
    fun statusBackgroundColorFor(colorKey: String): ZbColor =
      ZbColor.fromKey(colorKey)

    /**
     * As a composable getter, this is readable only from composition: the key becomes a token,
     * then the theme's color.
     */
    @get:Composable
    val statusBackgroundColor: Color
      get() = ZbTheme.colors.color(statusBackgroundColorFor(statusBackgroundColorKey))

    fun statusTextColorFor(colorKey: String): ZbColor =
      ZbColor.fromKey(colorKey)

    @get:Composable
    val statusTextColor: Color
      get() = ZbTheme.colors.color(statusTextColorFor(statusTextColorKey))
  }

  @Stable
  data class Product(
    override val title: String,
    override val description: String,
    override val features: String?,
    override val showPrice: Boolean,
    @Stable val highlightText: String?,
    val highlightColorKey: String?,
    @Stable val price: String,
    @Stable val isSelected: Boolean
  ) : ProductPriceCardViewState(title, description, features, showPrice) {
    /**
     * The text and the color key must both be present, so text without a key counts as no
     * highlight.
     */
    fun hasHighlight() = (highlightText != null && highlightColorKey != null)

    fun borderColorFor(selected: Boolean): ZbColor =
      when (selected) {
        true -> ZbColor.zuiInfoMain
        false -> ZbColor.zuiBorderMain
      }

    @get:Composable
    val borderColor: Color
      get() = ZbTheme.colors.color(borderColorFor(isSelected))

    /**
     * A null key yields null even when selected; otherwise selection wins, e.g. key "k" with
     * selected true gives zuiInfoMain, with false gives fromKey("k").
     */
    fun highlightColorFor(
      colorKey: String?,
      selected: Boolean
    ): ZbColor? =
      colorKey?.let {
        when (selected) {
          true -> ZbColor.zuiInfoMain
          false -> ZbColor.fromKey(it)
        }
      }

    /**
     * Null whenever highlightColorFor returns null, so callers must handle a missing background.
     */
    @get:Composable
    val highlightBackgroundColor: Color?
      get() = highlightColorFor(highlightColorKey, isSelected)?.let { ZbTheme.colors.color(it) }

    fun dividerColorFor(selected: Boolean): ZbColor =
      if (selected) {
        ZbColor.zuiInfoMain
      } else {
        ZbColor.zuiBorderMain
      }

    @get:Composable
    val dividerColor: Color
      get() = ZbTheme.colors.color(dividerColorFor(isSelected))
  }
}
