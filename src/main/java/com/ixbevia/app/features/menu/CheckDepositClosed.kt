/*
 * Menu list item that carries a nullable check deposit result, which may be absent.
 */
package com.ixbevia.app.features.menu

import com.ixbevia.feature.banking.ui.checkdeposit.CheckDepositResult

data class CheckDepositClosed(val depositResult: CheckDepositResult?) : MenuViewListItem
