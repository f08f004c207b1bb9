/*
 * Bound function reference over a MenuViewState receiver that answers, for each MenuLinkItem, the
 * receiver's isNewLink result.
 */
package com.ixbevia.app.features.menu

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowNewBadgeRefFirst(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    MenuViewState::class.java,
    "showNewBadge",
    "showNewBadge(Lcom/ixbevia/app/features/menu/MenuLinkItem;)Z",
    0
), (MenuLinkItem) -> Boolean {
    /**
     * A receiver that is not a MenuViewState throws ClassCastException here.
     */
    override fun invoke(p0: MenuLinkItem): Boolean =
        (this.receiver as MenuViewState).isNewLink(p0)
}
