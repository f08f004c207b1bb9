package banking.plaid

/**
 * What the Plaid Link result hands to the flow waiting for it: a [LinkSuccess] or a [LinkExit].
 */
public sealed interface PlaidSignal
