package app.graphql.schema

import app.graphql.O_2

public class WhatsNewItemType {
  public companion object {
    /**
     * Declared as O_2, unlike the sibling types declared V_2; keep that type when editing.
     */
    public val type: O_2 = O_2.a_2("WhatsNewItem").a()
  }
}
