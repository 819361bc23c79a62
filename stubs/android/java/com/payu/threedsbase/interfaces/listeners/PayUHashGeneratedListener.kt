// Stand-in for PayU 3DS2's com.payu.threedsbase.interfaces.listeners.PayUHashGeneratedListener (the SDK is not served).
package com.payu.threedsbase.interfaces.listeners

/** Handed on to the merchant's hash generation; the app calls no member of it. */
interface PayUHashGeneratedListener
