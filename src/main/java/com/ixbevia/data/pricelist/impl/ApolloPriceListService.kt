/*
 * Declares a class with no members and only the default no-argument constructor.
 */
package com.ixbevia.data.pricelist.impl

class ApolloPriceListService
