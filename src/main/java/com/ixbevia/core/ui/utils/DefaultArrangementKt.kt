package com.ixbevia.core.ui.utils

import androidx.compose.foundation.layout.Arrangement

/** A column's own arrangement, top to bottom, under the name the login landing screen asks for. */
fun defaultVerticalArrangement(): Arrangement.Vertical = Arrangement.Top
