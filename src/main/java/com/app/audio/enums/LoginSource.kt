/*
 * Gives each login method a source string equal to its own name.
 */
package com.app.audio.enums

enum class LoginSource(val source: String) {
    Mobile(source = "Mobile"),
    Email(source = "Email"),
    Gmail(source = "Gmail"),
    Facebook(source = "Facebook")
}
