package app.textfield.undo

import androidx.compose.foundation.text.S_2
import androidx.compose.foundation.text.input.internal.undo.TextDeleteType
import androidx.compose.foundation.text.input.internal.undo.TextEditType
import androidx.compose.runtime.saveable.d_2
import androidx.compose.runtime.saveable.e_2
import androidx.compose.ui.text.P_2
import androidx.compose.ui.text.Q_2

/**
 * Represents a single edit operation on a text field for undo/redo functionality.
 *
 * This class captures all the information necessary to reverse or reapply a text edit,
 * including the text before and after the edit, the selection state, and timing information.
 */
class TextEditOp(
    val index: Int,
    val preText: String,
    val postText: String,
    val preSelection: P_2,
    val postSelection: P_2,
    val timeInMillis: Long = S_2.a(),
    val canMerge: Boolean = true
) {
    init {
        // An op with both texts empty would change nothing, so construction throws
        // IllegalArgumentException instead.
        require(preText.isNotEmpty() || postText.isNotEmpty()) { "Either pre or post text must not be empty" }
    }

    /**
     * Both texts non-empty gives Replace, e.g. "ab" to "cd".
     */
    val type: TextEditType = when {
        preText.isEmpty() && postText.isNotEmpty() -> TextEditType.Insert
        preText.isNotEmpty() && postText.isEmpty() -> TextEditType.Delete
        else -> TextEditType.Replace
    }

    /**
     * Classifies a deletion from the selections before and after it and the edit index.
     */
    fun resolveDeleteType(): TextDeleteType = when {
        // Only deletions get a classification other than NotByUser.
        type != TextEditType.Delete -> TextDeleteType.NotByUser

        !postSelection.h -> TextDeleteType.NotByUser

        preSelection.h -> {
            when {
                // Equal n values fall through to End.
                preSelection.n > postSelection.n -> TextDeleteType.Start
                else -> TextDeleteType.End
            }
        }

        // Inner needs n unchanged across the edit and equal to index.
        preSelection.n == postSelection.n && preSelection.n == index -> {
            TextDeleteType.Inner
        }

        else -> TextDeleteType.NotByUser
    }


    companion object {
        val SAVER = object : d_2<TextEditOp, Any> {
            override fun b(value: Any): TextEditOp {
                // Positions must mirror the save order below. canMerge is not stored, so restored
                // ops get the default true.
                val array = value as List<*>
                return TextEditOp(
                    index = array[0] as Int,
                    preText = array[1] as String,
                    postText = array[2] as String,
                    preSelection = Q_2.b((array[3] as Int), (array[4] as Int)),
                    postSelection = Q_2.b((array[5] as Int), (array[6] as Int)),
                    timeInMillis = array[7] as Long
                )
            }

            // Eight entries: index, pre and post text, preSelection n and i, postSelection n and
            // i, then time.
            override fun e_2.a(value: TextEditOp): Any = listOf(
                value.index,
                value.preText,
                value.postText,
                value.preSelection.n,
                value.preSelection.i,
                value.postSelection.n,
                value.postSelection.i,
                value.timeInMillis
            )
        }
    }

}
