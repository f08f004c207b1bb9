/*
 * A banking event with no payload, declared as a data object singleton.
 */
package com.ixbevia.feature.banking.ui.banking

data object PlaidExit : BankingEvent
