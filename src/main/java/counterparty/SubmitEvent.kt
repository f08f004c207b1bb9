package counterparty

/** The check's counterparty on a check deposit. */
typealias SubmitEvent = co.ralsanix.un_components.common.models.UNAchCounterparty
