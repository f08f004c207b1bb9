/*
 * Lists the fixed set of archive reasons; each constant carries a reason string spelled exactly
 * like its own name.
 */
package co.ralsanix.un_components.common.models.common

/**
 * The reason for the archive.
 **/
enum class UNArchiveReason(val reason: String) {
    Inactive("Inactive"),

    /**
     * Every constant from here on is a fraud case; Inactive is the only non-fraud reason.
     */
    FraudACHActivity("FraudACHActivity"),

    FraudCardActivity("FraudCardActivity"),

    FraudCheckActivity("FraudCheckActivity"),

    FraudApplicationHistory("FraudApplicationHistory"),

    FraudAccountActivity("FraudAccountActivity"),

    FraudClientIdentified("FraudClientIdentified"),

    FraudLinkedToFraudulentCustomer("FraudLinkedToFraudulentCustomer")
}
