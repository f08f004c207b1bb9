package com.ixbevia.app.ui.dialog

import android.app.Activity
import android.app.Dialog
import androidx.annotation.StringRes

/** An error to show in the root dialog, with the title and message the analytics hear of. */
data class ErrorReceived(
    val throwable: Throwable,
    val title: String,
    val message: String,
) : DialogEvent

data object ConfirmButtonTapped : DialogEvent

data object DismissRequested : DialogEvent

data class ErrorDialog(
    val error: Throwable,
    @StringRes val confirmButtonTextResId: Int,
) : DialogState()

/** A dialog the error brings along (Google Play services' own), made for the activity that shows it. */
data class CustomDialog(
    val dialogProvider: (Activity) -> Dialog,
) : DialogState()
