package com.ixbevia.core.ui.utils

import X9.a_2

/**
 * Round value to 2 decimal places.
 * @return input rounded to 2 decimal places
 */
public fun Float.round2Dec(): Float = (a_2.c(this * 100.0) / 100.0).toFloat()
