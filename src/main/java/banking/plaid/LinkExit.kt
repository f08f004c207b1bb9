/*
 * A PlaidSignal with no data; data object supplies equality and toString.
 */
package banking.plaid

public data object LinkExit : PlaidSignal
