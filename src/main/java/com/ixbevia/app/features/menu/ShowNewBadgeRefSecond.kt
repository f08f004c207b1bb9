/*
 * Wraps a MenuViewState receiver as a (MenuLinkItem) -> Boolean whose invoke returns isNewLink for
 * the item; the superclass arguments give arity 1, owner, name and signature.
 */
package com.ixbevia.app.features.menu

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to MenuViewState.showNewBadge
internal class ShowNewBadgeRefSecond(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    MenuViewState::class.java,
    "showNewBadge",
    "showNewBadge(Lcom/ixbevia/app/features/menu/MenuLinkItem;)Z",
    0
), (MenuLinkItem) -> Boolean {
    override fun invoke(p0: MenuLinkItem): Boolean =
        (this.receiver as MenuViewState).isNewLink(p0)
}
