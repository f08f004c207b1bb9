// Stands in for play-services-oss-licenses (com.google.android.gms.oss.licenses.OssLicensesMenuActivity): a plain screen listing the licences.
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView

/**
 * Shows the app's raw resource `third_party_licenses` (where the licences plugin would put them)
 * as text; without one, says so.
 */
class OssLicensesMenuActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = resources.getIdentifier("third_party_licenses", "raw", packageName)
        val licences = if (id == 0) "No licences listed." else resources.openRawResource(id).bufferedReader().use { it.readText() }
        val padding = (16 * resources.displayMetrics.density).toInt()
        setContentView(ScrollView(this).apply {
            addView(TextView(this@OssLicensesMenuActivity).apply {
                text = licences
                setPadding(padding, padding, padding, padding)
            })
        })
    }
}
