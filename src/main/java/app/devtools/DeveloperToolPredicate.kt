/*
 * Declares a true-or-false test on a single DeveloperTool.
 */
package app.devtools

import com.ixbevia.core.tools.DeveloperTool

interface DeveloperToolPredicate {
    fun test(tool: DeveloperTool): Boolean
}
