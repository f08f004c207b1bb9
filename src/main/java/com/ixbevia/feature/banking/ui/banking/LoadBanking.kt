/*
 * A banking event with no payload, declared as a single data object instance.
 */
package com.ixbevia.feature.banking.ui.banking

data object LoadBanking : BankingEvent
