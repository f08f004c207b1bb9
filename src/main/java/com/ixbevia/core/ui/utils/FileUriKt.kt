/*
 * Turns a file into a content URI through the FileProvider whose authority is the app's package
 * name plus ".provider".
 */
package com.ixbevia.core.ui.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

public fun File.toUri(context: Context): Uri =
    FileProvider.getUriForFile(
        context,
        context.applicationContext.packageName + ".provider",
        this
    )
