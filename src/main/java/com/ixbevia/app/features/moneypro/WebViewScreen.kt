package com.ixbevia.app.features.moneypro

import androidx.annotation.StringRes
import resources.R

/** The web pages the money pro screen opens, each with its route key and its title. */
enum class WebViewScreen(val key: String, @StringRes val titleRes: Int) {
    Expenses("expenses", R.string.financesExpenses),
    Pending("pending", R.string.money_pro_pending_payments),
    ;

    /** The key the route carries, from which the web view finds the title again. */
    fun title(): String = key

    companion object {
        /** Throws IllegalArgumentException for an unknown key. */
        fun fromKey(key: String): WebViewScreen =
            requireNotNull(entries.firstOrNull { it.key == key }) { "Unknown money pro web page: $key" }
    }
}

/** The pages under the name the back composable uses. */
typealias MoneyProDetailType = WebViewScreen
