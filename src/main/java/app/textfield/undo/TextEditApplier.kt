package app.textfield.undo

import androidx.compose.foundation.text.input.f_2
import androidx.compose.foundation.text.input.k_2

/**
 * Replaces the operation's pre text with its post text and moves the selection
 * to the post selection.
 *
 * @param op The edit operation to apply
 */
fun k_2.redoEdit(op: TextEditOp) {
    f().apply {
        d().e()
        // Replaces preText.length characters starting at index. For example, index 3 with preText
        // "ab" and postText "xyz" replaces 3..5 with "xyz".
        n(op.index, op.index + op.preText.length, op.postText)
        f_2.c(this, op.postSelection.n, op.postSelection.i)
    }
    val newOrigins = f().w()
    k_2.b(
        this, k(), newOrigins, true
    )
}

/**
 * Replaces the operation's post text with its pre text and moves the selection
 * back to the pre selection.
 *
 * @param op The edit operation to revert
 */
fun k_2.undoEdit(op: TextEditOp) {
    // replace the postText with preText
    f().apply {
        d().e()
        // The range spans postText.length, the text that the other replacement inserts.
        n(op.index, op.index + op.postText.length, op.preText)
        f_2.c(this, op.preSelection.n, op.preSelection.i)
    }
    val newOrigins = f().w()
    k_2.b(
        this, k(), newOrigins, true
    )
}
