/*
 * Uses the same "Y" and "N" mapping as FVODStatus, under generic names.
 */
package com.app.audio.enums

enum class YesNoEnum(val status: String) {
    Yes("Y"),
    No("N")
}
