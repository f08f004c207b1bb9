/*
 * Pairs the cart creation input with the list of items to add.
 */
package app.graphql.schema

data class CartWithItemsInput(
    val cart: CreateCartInput,
    val items: List<CartItemInput>
)
