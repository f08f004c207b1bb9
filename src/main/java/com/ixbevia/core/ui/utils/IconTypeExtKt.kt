/*
 * Maps each icon type to a drawable resource id; the when is exhaustive, so every new IconType
 * value must be mapped here.
 */
package com.ixbevia.core.ui.utils

import androidx.annotation.DrawableRes
import com.ixbevia.data.schema.data.IconType
import resources.Drawables

/**
 * @return the [IconType]'s resource id
 */
@DrawableRes
public fun IconType.asDrawable(): Int =
    when (this) {
        IconType.GAVEL -> Drawables.gavel
        IconType.CALENDAR_TODAY -> Drawables.calendar_today
        IconType.CASES -> Drawables.cases
        IconType.SECURITY -> Drawables.security
        // UNKNOWN reuses the security drawable.
        IconType.UNKNOWN -> Drawables.security
    }
