// Stand-in for Cashfree's com.cashfree.pg.core.api.utils.CFErrorResponse (the SDK is not served).
package com.cashfree.pg.core.api.utils

/** A failed checkout; the app reads only its message. */
class CFErrorResponse(val message: String)
