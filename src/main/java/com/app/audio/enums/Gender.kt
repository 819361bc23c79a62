/*
 * Maps each gender option to the integer 0, 1 or 2 held in gender.
 */
package com.app.audio.enums

enum class Gender(val gender: Int) {
    Male(0),
    Female(1),
    Other(2)
}
