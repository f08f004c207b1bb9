/*
 * Creates the banking BasePath from the id "banking" and a parent path.
 */
package com.ixbevia.feature.banking.ui.banking

import app.path.BasePath

class BankingGraph(parent: BasePath) : BasePath("banking", parent)
