package com.ixbevia.app.features.moneypro

/**
 * One-off effects the money pro view model asks the screen for. Sealed, so the effect collector's when covers each.
 */
sealed interface MoneyProViewEffect

/** Open [destination]; with [popToHome] (a deep link) the graph first returns to its home. */
data class NavigateEffect(
    val destination: MoneyProDestinations,
    val popToHome: Boolean = false,
) : MoneyProViewEffect

/** Show [message] in a banner. */
open class ShowBannerEffect(val message: String) : MoneyProViewEffect

/** Show [error] in an error banner (a plain banner with its message where no error banner is at hand). */
class ErrorEffect(val error: Throwable) : ShowBannerEffect(error.message ?: error.toString())

// The effects under the name the view model sends them.
typealias MoneyProEffect = MoneyProViewEffect
