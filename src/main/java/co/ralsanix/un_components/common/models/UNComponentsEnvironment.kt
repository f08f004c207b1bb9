package co.ralsanix.un_components.common.models

/** The environment the components are initialized with (the SDK's [UNEnvironment]). */
typealias UNComponentsEnvironment = UNEnvironment
