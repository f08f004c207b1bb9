/*
 * Reads and writes the helpInfo object of HelpInfoQuery, made of one string and three section
 * objects. Each section goes to its own adapter wrapped in obj(buffered = true), so adapters that
 * rewind, such as PhoneSectionAdapter, get a buffered reader. All four fields are required.
 */
package app.graphql.adapters

import app.graphql.operations.HelpInfoQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object HelpSectionsAdapter : Adapter<HelpInfoQuery.HelpInfo> {
  /**
   * Each index in this list is the case number in fromJson's when; for example, phoneSection is 2.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "operatingHoursMessage",
    "chatSection",
    "phoneSection",
    "contactUsSection",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HelpInfoQuery.HelpInfo {
    var operatingHoursMessage: String? = null
    var chatSection: HelpInfoQuery.ChatSection? = null
    var phoneSection: HelpInfoQuery.PhoneSection? = null
    var contactUsSection: HelpInfoQuery.ContactUsSection? = null
    // Keys may arrive in any order. For an object with phoneSection first and
    // operatingHoursMessage second, selectName returns 2, then 0, then -1, leaving chatSection and
    // contactUsSection null.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> operatingHoursMessage = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> chatSection =
            ItemNodeAdapter.obj(buffered = true).fromJson(reader,
                customScalarAdapters)
        2 -> phoneSection =
            PhoneSectionAdapter.obj(buffered = true).fromJson(reader,
                customScalarAdapters)
        3 -> contactUsSection =
            SectionNodeAdapter.obj(buffered = true).fromJson(reader,
                customScalarAdapters)
        else -> break@loop
      }
    }
    // The checks run in this order and missingField throws at the first gap. In the example above,
    // the error names chatSection, not contactUsSection.
    if (operatingHoursMessage == null) {
      missingField(reader, "operatingHoursMessage")
    }
    if (chatSection == null) {
      missingField(reader, "chatSection")
    }
    if (phoneSection == null) {
      missingField(reader, "phoneSection")
    }
    if (contactUsSection == null) {
      missingField(reader, "contactUsSection")
    }
    return HelpInfoQuery.HelpInfo(
      operatingHoursMessage = operatingHoursMessage,
      chatSection = chatSection,
      phoneSection = phoneSection,
      contactUsSection = contactUsSection
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HelpInfoQuery.HelpInfo
  ) {
    // toJson writes the four keys in a fixed order, whatever order they were read in.
    writer.name("operatingHoursMessage")
    StringAdapter.toJson(writer, customScalarAdapters, value.operatingHoursMessage)

    writer.name("chatSection")
    ItemNodeAdapter.obj(buffered = true).toJson(writer, customScalarAdapters,
        value.chatSection)

    writer.name("phoneSection")
    PhoneSectionAdapter.obj(buffered = true).toJson(writer, customScalarAdapters,
        value.phoneSection)

    writer.name("contactUsSection")
    SectionNodeAdapter.obj(buffered = true).toJson(writer, customScalarAdapters,
        value.contactUsSection)

  }
}
