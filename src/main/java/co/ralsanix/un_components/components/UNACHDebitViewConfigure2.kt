/*
 * Singleton that takes a LinkTokenConfiguration and returns without reading, storing or forwarding
 * it.
 */
package co.ralsanix.un_components.components

import com.pelleza.link.configuration.LinkTokenConfiguration

// Default no-op callback.
internal object UNACHDebitViewConfigure2 : Function1<LinkTokenConfiguration, Unit> {
    override fun invoke(configuration: LinkTokenConfiguration) {}
}
