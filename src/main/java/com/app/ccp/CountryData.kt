package com.app.ccp

/**
 * One entry of the country list: ISO code, dial code ("+91"), display name and flag. All fields
 * default to empty, which is what Find returns for an unknown dial code.
 */
data class CountryData(
    val countryCode: String = "",
    val cCodes: String = "",
    val cNames: String = "",
    val flagResID: Int = 0,
) : java.io.Serializable
