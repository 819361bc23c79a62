/*
 * Describes a one-time-code verification screen as plain data: a State snapshot holding contact
 * details, six digit fields, an error message and progress flags, plus an Event hierarchy of user
 * inputs, with onEvent as the single entry point for them.
 */
package com.app.audio.screen.otp

interface OTPContract {

    /**
     * Every field has a default of an empty string or false, so State() is a blank starting
     * screen; being a data class, changes are made through copy().
     */
    data class State(

        val loginSource: String = "",
        val username: String = "",
        val phoneCode: String = "",
        val mobileNumber: String = "",
        val email: String = "",
        val otpCode: String = "",

        val code1: String = "",
        val code2: String = "",
        val code3: String = "",
        val code4: String = "",
        val code5: String = "",
        val code6: String = "",

        val verificationCodeError: String = "",

        val isLoading: Boolean = false,
        val isSuccess: Boolean = false,
        val isCreatePassword: Boolean = false,
        val timerTicking: Boolean = false,
    ) {

    }

    sealed class Event {

        data class LoginSourceChanged(val loginSource: String) : Event()
        /**
         * Each of the six digit events pairs with one field, code1 through code6.
         */
        data class Code1Changed(val code: String) : Event()
        data class Code2Changed(val code: String) : Event()
        data class Code3Changed(val code: String) : Event()
        data class Code4Changed(val code: String) : Event()
        data class Code5Changed(val code: String) : Event()
        data class Code6Changed(val code: String) : Event()

        data class UsernameChanged(val username: String) : Event()

        data class PhoneCodeChanged(val phoneCode: String) : Event()

        data class MobileNumberChanged(val mobileNumber: String) : Event()

        data class EmailChanged(val email: String) : Event()

        data class otpCodeChanged(val otpCode: String) : Event()

        /**
         * These carry no data, so each is a single shared instance.
         */
        object StopTimer : Event()

        object Resend: Event()

        object Send: Event()
    }

    /**
     * Implementers receive every Event here and decide how State changes.
     */
    fun onEvent(event: Event)

}
