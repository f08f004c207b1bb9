/*
 * Lists the fixed destinations inside banking; each object supplies its Addressable id, ending in
 * a slash.
 */
package com.ixbevia.feature.banking.ui.banking

import app.path.Addressable

/**
 * Routes within the banking graph.
 */
sealed class BankingRoute(override val id: String) : Addressable {
    data object Instructions : BankingRoute("instructions/")

    data object UnitCheckDeposit : BankingRoute("unit_check_deposit/")

    data object CheckDeposit : BankingRoute("check_deposit/")

    data object CameraPermissions : BankingRoute("camera_permissions/")
}
