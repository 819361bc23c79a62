/*
 * Maps yes and no to the "Y" and "N" codes held in status.
 */
package com.app.audio.enums

enum class FVODStatus(val status: String) {
    Yes("Y"),
    No("N")
}
