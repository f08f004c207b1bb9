package rudder

import com.rudderstack.android.sdk.core.RudderProperty

/** The event properties as a Rudder property bag, in the same order. */
fun Map<String, Any?>.toRudderProperty(): RudderProperty =
    RudderProperty().also { property -> forEach { (key, value) -> property.putValue(key, value) } }
