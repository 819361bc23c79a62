/*
 * Checks the form-input rules of Utility against sample inputs. The samples cover mobile numbers
 * with their dial code, e-mail addresses and dates of birth written as day-month-year text.
 */
package com.app.audio.signin

import com.app.audio.utility.Utility
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The rules the sign-in and profile forms check with. */
class UtilityValidationTest {
    private val utility = Utility()

    @Test
    fun indianMobileNumbersAreTenDigitsFromSixToNine() {
        assertTrue(utility.isValidMobileNo("9400000001", "+91"))
        // The dial code is accepted with or without the leading plus. For India a first digit of 6
        // passes, while 5 on the next line fails.
        assertTrue(utility.isValidMobileNo("6400000001", "91"))
        assertFalse(utility.isValidMobileNo("5400000001", "+91"))
        // Nine and eleven digits both fail, so an Indian number must be exactly ten digits.
        assertFalse(utility.isValidMobileNo("940000000", "+91"))
        assertFalse(utility.isValidMobileNo("94000000011", "+91"))
        assertFalse(utility.isValidMobileNo("", "+91"))
    }

    @Test
    fun otherMobileNumbersFitWhatE164LeavesAfterTheDialCode() {
        assertTrue(utility.isValidMobileNo("7400000003", "+44"))
        // For other dial codes, 4 to 13 digits pass and 3 or 14 fail. Thirteen digits plus the two
        // of 44 make the fifteen digits E.164 allows.
        assertTrue(utility.isValidMobileNo("1234", "+44"))
        assertFalse(utility.isValidMobileNo("123", "+44"))
        assertTrue(utility.isValidMobileNo("1234567890123", "+44"))
        assertFalse(utility.isValidMobileNo("12345678901234", "+44"))
        // An embedded space fails, so only digits are accepted.
        assertFalse(utility.isValidMobileNo("74000 0003", "+44"))
    }

    @Test
    fun emailsNeedALocalPartAndADomain() {
        assertTrue(utility.isValidEmail("uk.94000003@example.com"))
        assertFalse(utility.isValidEmail("uk.94000003"))
        assertFalse(utility.isValidEmail("uk@"))
        assertFalse(utility.isValidEmail(""))
    }

    @Test
    fun dateOfBirthIsARealPastDateInDayMonthYear() {
        assertTrue(utility.isValidDOB("28-02-1990"))
        // 2000 is a leap year because it divides by 400, so 29 February exists then, unlike in
        // 1990.
        assertTrue(utility.isValidDOB("29-02-2000"))
        assertFalse(utility.isValidDOB("29-02-1990"))
        assertFalse(utility.isValidDOB("1990-02-28"))
        assertFalse(utility.isValidDOB("28/02/1990"))
        // Tomorrow, written in the accepted dd-MM-yyyy pattern, must still fail, so a well-formed
        // future date is refused.
        assertFalse(utility.isValidDOB(LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))))
    }
}
