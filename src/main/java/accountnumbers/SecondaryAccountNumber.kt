/*
 * Gives the SDK's secondary account number model the local name EducationService.
 */
package accountnumbers

typealias EducationService = co.ralsanix.un_components.common.models.account.UNSecondaryAccountNumber
