// Stand-in for PayU 3DS2's com.payu.threedsbase.data.CardData (the SDK is not served).
package com.payu.threedsbase.data

/** The card a 3DS2 flow is for; PayUViewModel only passes it to the api layer. */
class CardData
