/*
 * Callback that copies the link token from the given UNPlaidLinkTokenData onto a
 * LinkTokenConfiguration.Builder.
 */
package co.ralsanix.un_components.core.ui.components.achDebit

import co.ralsanix.un_components.core.models.UNPlaidLinkTokenData

import com.pelleza.link.configuration.LinkTokenConfiguration

class PlaidLinkTokenConfigurer(private val linkTokenData: UNPlaidLinkTokenData) :
    Function1<LinkTokenConfiguration.Builder, Unit> {
    /**
     * Only the token is set here, and setToken's return value is discarded.
     */
    override fun invoke(builder: LinkTokenConfiguration.Builder) { builder.setToken(linkTokenData.attributes.linkToken) }
}
