// Stand-in for Cashfree's com.cashfree.pg.core.api.exception.CFException (the SDK is not served).
package com.cashfree.pg.core.api.exception

/** What the gateway service may throw; MainActivity catches it around setCheckoutCallback. */
class CFException(message: String? = null) : Exception(message)
