// Stand-in for PayU 3DS2's com.payu.threedsbase.data.PArqResponse (the SDK is not served).
package com.payu.threedsbase.data

/** The device-details result of the api layer; PayUViewModel only publishes it. */
class PArqResponse
