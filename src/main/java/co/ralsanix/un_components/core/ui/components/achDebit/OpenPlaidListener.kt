/*
 * Singleton callback accepting a LinkTokenConfiguration; invoking it ignores the configuration and
 * performs no action.
 */
package co.ralsanix.un_components.core.ui.components.achDebit

import com.pelleza.link.configuration.LinkTokenConfiguration

object OpenPlaidListener : Function1<LinkTokenConfiguration, Unit> {
    override fun invoke(configuration: LinkTokenConfiguration) {}
}
