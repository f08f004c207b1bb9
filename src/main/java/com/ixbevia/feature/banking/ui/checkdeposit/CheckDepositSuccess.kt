/*
 * Result variant for a completed deposit; it carries no data.
 */
package com.ixbevia.feature.banking.ui.checkdeposit

data object CheckDepositSuccess : CheckDepositResult
