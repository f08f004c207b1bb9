package notification

import android.os.Parcel
import android.os.Parcelable

/**
 * A push message as the app shows it; it travels in the notification's intents as a parcel.
 */
data class AppNotification(
    val uuid: String?,
    val title: String?,
    val message: String?,
    val url: String?,
    val priority: Int?,
    val type: String?,
) : Parcelable {
    /**
     * A push is shown only when it carries its id, title, body and link.
     */
    val isValid: Boolean get() = uuid != null && title != null && message != null && url != null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(url)
        parcel.writeValue(priority)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<AppNotification> {
        override fun createFromParcel(parcel: Parcel): AppNotification = AppNotification(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<AppNotification?> = arrayOfNulls(size)
    }
}
