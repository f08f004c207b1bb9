/*
 * Builder callback that writes the link token from the UNPlaidLinkTokenData given at construction
 * into the token property of the configuration builder passed to it, so every call on one instance
 * sets the same token.
 */
package co.ralsanix.un_components.core.ui.components.achCredit

import co.ralsanix.un_components.core.models.UNPlaidLinkTokenData
import com.pelleza.link.configuration.LinkTokenConfiguration

internal class UNACHCreditComponentUnitPlaidLinkTokenCreatedLambda(private val linkTokenData: UNPlaidLinkTokenData) : Function1<LinkTokenConfiguration.Builder, Unit> {
    override fun invoke(linkTokenConfiguration: LinkTokenConfiguration.Builder) {
        linkTokenConfiguration.token = linkTokenData.attributes.linkToken
    }
}
