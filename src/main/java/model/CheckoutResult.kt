package model

/** A submitted checkout's outcome as it is told to the person: a title and a message. */
data class CheckoutResult(
    val title: String,
    val message: String,
)
