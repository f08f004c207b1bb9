package app.sdk

import app.sdk2.ManagerProvider
import app.sdkmanager.SdkManager
import co.ralsanix.un_components.core.unitSdkManager.UNComponentsSdkComponentsManager
import co.ralsanix.un_components.core.unitSdkManager.getInstance

class SdkManagerHolder {

    /**
     * By default, we use the UnitSDK manager. Consumers can replace it by assigning [manager].
     */
    companion object : ManagerProvider{
        /**
         * getInstance runs on first companion access; a later assignment replaces the manager for
         * every later reader.
         */
        override var manager: SdkManager = UNComponentsSdkComponentsManager.getInstance()
    }
}
