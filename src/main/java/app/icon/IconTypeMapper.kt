package app.icon

import com.ixbevia.apollo.type.IconType as ZenIconType
import com.ixbevia.data.schema.data.IconType

/**
 * The icon a product detail line names, as the app draws it; an icon the app does not know is
 * UNKNOWN.
 */
object IconTypeMapper {
    fun map(iconType: ZenIconType): IconType = when (iconType) {
        ZenIconType.calendarToday -> IconType.CALENDAR_TODAY
        ZenIconType.cases -> IconType.CASES
        ZenIconType.gavel -> IconType.GAVEL
        ZenIconType.security -> IconType.SECURITY
        ZenIconType.UNKNOWN__ -> IconType.UNKNOWN
    }
}
