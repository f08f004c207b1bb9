package com.ixbevia.core.ui.utils

import kotlin.math.round

/**
 * Round value to 2 decimal places.
 * @return input rounded to 2 decimal places
 */
public fun Float.round2Dec(): Float = (round(this * 100.0) / 100.0).toFloat()
