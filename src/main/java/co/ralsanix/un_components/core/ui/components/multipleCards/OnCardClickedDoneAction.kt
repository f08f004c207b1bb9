package co.ralsanix.un_components.core.ui.components.multipleCards

/**
 * A no-operation (no-op) callback without arguments for `onCardClicked`.
 *
 * This object represents an action with no side effects.
 */
internal object OnCardClickedDoneAction : () -> Unit {
    /**
     * The object holds no state, so repeated calls never have any effect.
     */
    override fun invoke() {}
}
