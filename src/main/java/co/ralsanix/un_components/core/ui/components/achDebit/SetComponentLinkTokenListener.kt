/*
 * Singleton callback accepting a LinkTokenConfiguration; invoking it ignores the configuration and
 * returns Unit.
 */
package co.ralsanix.un_components.core.ui.components.achDebit

import com.pelleza.link.configuration.LinkTokenConfiguration

object SetComponentLinkTokenListener : Function1<LinkTokenConfiguration, Unit> {
    override fun invoke(configuration: LinkTokenConfiguration) {}
}
