package app.graphql.schema
import com.apollographql.apollo.api.InterfaceType

public class WhatsNewItemType {
  public companion object {
    /**
     * Declared as InterfaceType, unlike the sibling types declared ObjectType; keep that type when editing.
     */
    public val type: InterfaceType = InterfaceType.Builder("WhatsNewItem").build()
  }
}
