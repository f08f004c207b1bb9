/*
 * Supplies the production environment and the theme and language JSON resource locations as one
 * singleton configuration.
 */
package com.ixbevia.feature.banking.ui.checkdeposit

import co.ralsanix.un_components.common.models.UNComponentsEnvironment

internal data object CheckDepositConfigurationProduction :
    CheckDepositConfiguration(
        environment = UNComponentsEnvironment.Production,
        theme =
            "https://ui.ralsanix.co/resources/481/" +
                "themes/fb28afab-d167-4038-8067-20cfa1377694.json",
        language =
            "https://ui.ralsanix.co/resources/481/" +
                "languages/f9cfc5b1-a294-4ea3-a6ce-077d2a25bf16.json",
    )
