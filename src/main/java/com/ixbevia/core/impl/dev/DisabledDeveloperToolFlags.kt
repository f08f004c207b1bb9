/*
 * Developer tool predicate that answers false for every tool.
 */
package com.ixbevia.core.impl.dev

import com.ixbevia.core.tools.DeveloperTool
import app.devtools.DeveloperToolPredicate

/**
 * No tools are active.
 */
class DisabledDeveloperToolFlags : DeveloperToolPredicate {
    override fun test(tool: DeveloperTool) = false
}
