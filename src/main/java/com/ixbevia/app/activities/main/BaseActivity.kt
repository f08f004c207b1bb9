package com.ixbevia.app.activities.main

import androidx.appcompat.app.AppCompatActivity

/** The base of the app's activities: an AppCompatActivity, which the home screen's system bar styling expects. */
open class BaseActivity : AppCompatActivity()
