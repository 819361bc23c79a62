/*
 * Drives a 3DS2 card payment through the shared SdkUiInitializer.apiLayer and reports the outcome
 * to SdkUiInitializer.callback. The class starts the 3DS service and extracts device details, then
 * receives every asynchronous result as the PayU3DS2Callback. Each result goes to the onSuccess
 * branch picked by apiCommand, so that field must name the request in flight before its result
 * arrives. A branch either publishes a LiveData value for the observing UI to act on, or ends the
 * flow by reporting to the merchant callback and calling clean(). Where isFallbackAllowed is true,
 * several failures switch to fallbackFlow instead of reporting an error.
 */
package com.payu.threedsui.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.payu.threedsbase.data.CardData
import com.payu.threedsbase.data.PArqResponse
import com.payu.threedsbase.data.apiResponse.BinInfoResponse
import com.payu.threedsbase.data.apiResponse.PArsResponse
import com.payu.threedsbase.enums.APICommand
import com.payu.threedsbase.enums.TransactionFlowType
import com.payu.threedsbase.interfaces.listeners.PayU3DS2Callback
import com.payu.threedsbase.interfaces.listeners.PayUHashGeneratedListener
import com.payu.threedsui.SdkUiInitializer
import org.json.JSONObject

class PayUViewModel(application: Application) : AndroidViewModel(application), PayU3DS2Callback {
    /**
     * Decides how onSuccess casts and reads a response. It is public and mutable, and
     * startAuthorization is the only place here that sets it, so other callers must set it before
     * they issue a request.
     */
    var apiCommand: APICommand? = null

    /**
     * These are written with .value, which LiveData only accepts on the main thread, so every
     * method that sets them must run there.
     */
    val binInfoResult: MutableLiveData<BinInfoResponse> = MutableLiveData()
    val arqResult: MutableLiveData<PArqResponse> = MutableLiveData()
    val authenticationOnlyFlow: MutableLiveData<Boolean> = MutableLiveData()
    val authorizedFlow: MutableLiveData<Boolean> = MutableLiveData()
    val challengeResult: MutableLiveData<PArsResponse> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    val fallbackFlow: MutableLiveData<Boolean> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val paymentDone: MutableLiveData<Boolean> = MutableLiveData()

    fun initialise3DSFlow(context: Context, cardData: CardData) {
        // The context must be an Activity or this cast throws. Status 0 means success, and only
        // then does the flow move on to device details.
        val initialiseResponse = SdkUiInitializer.apiLayer!!.initialise3DSService(context as Activity)
        if (initialiseResponse.status == 0) {
            extractDeviceDetails(cardData)
        } else {
            // On an initialisation failure, fallback is preferred when the merchant allows it;
            // otherwise the flow stops here.
            if (SdkUiInitializer.apiLayer!!.isFallbackAllowed) {
                fallbackFlow.value = true
            } else {
                loading.value = false
                SdkUiInitializer.apiLayer!!.logData(
                    "SDK Initialisation",
                    "Flow Completed marked because fallback was not passed by merchant"
                )
                SdkUiInitializer.callback!!.onError(
                    initialiseResponse.status,
                    initialiseResponse.errorMessage!!
                )
                // clean() runs after the merchant has been told of the error and closes the flow.
                SdkUiInitializer.apiLayer!!.clean()
            }
        }
    }

    private fun extractDeviceDetails(cardData: CardData) {
        val response = SdkUiInitializer.apiLayer!!.extractDeviceDetails(cardData)
        if (response.status == 0) {
            // Publishing the device-detail result lets the UI observe it and continue the flow.
            arqResult.value = response.result as PArqResponse
        } else {
            if (SdkUiInitializer.apiLayer!!.isFallbackAllowed) {
                fallbackFlow.value = true
            } else {
                loading.value = false
                SdkUiInitializer.apiLayer!!.logData(
                    "Device Details",
                    "Flow Completed marked because fallback was not passed by merchant"
                )
                SdkUiInitializer.callback!!.onError(response.status, response.errorMessage!!)
                SdkUiInitializer.apiLayer!!.clean()
            }
        }
    }

    fun startAuthorization(apiCommand: APICommand) {
        // apiCommand is set before the request so that the result is handled by the
        // AuthorizePayment branch of onSuccess.
        this.apiCommand = apiCommand
        loading.value = true
        SdkUiInitializer.apiLayer!!.authorizePayment(this)
    }

    override fun generateHash(map: HashMap<String, String>, hashGenerationListener: PayUHashGeneratedListener) {
        // Hash generation is passed on unchanged to the merchant's callback, which answers through
        // the given listener.
        SdkUiInitializer.callback!!.generateHash(map, hashGenerationListener)
    }

    override fun onSuccess(response: Any) {
        when (apiCommand) {
            APICommand.BinInfo -> {
                // For example, messageVersion "2.1.0" carries on, while null, "" or "1.0.2" leads
                // to fallback or to error 106.
                val binInfoResult = response as BinInfoResponse
                // Only 3DS 2.x message versions can continue in this flow
                if (binInfoResult.messageVersion.isNullOrEmpty()
                    || !binInfoResult.messageVersion!!.startsWith("2.")) {
                    if (SdkUiInitializer.apiLayer!!.isFallbackAllowed) {
                        loading.value = false
                        fallbackFlow.value = true
                    } else {
                        loading.value = false
                        SdkUiInitializer.callback!!.onError(
                            106,
                            "Card is not supported on 3DS2.0 flow"
                        )
                        SdkUiInitializer.apiLayer!!.clean()
                    }
                } else {
                    // The accepted version is stored in the payment params before the bin result
                    // is published to observers.
                    SdkUiInitializer.apiLayer?.paymentParams?.setThreeDSVersion(binInfoResult.messageVersion)
                    this.binInfoResult.value = binInfoResult
                }
            }
            APICommand.InitiatePayment -> {
                val arsResponse = response as PArsResponse
                when (arsResponse.threeDSTransStatus) {
                    TransactionFlowType.Frictionless.value -> {
                        // A frictionless result skips the challenge. An authentication-only
                        // merchant goes on as after a passed challenge; otherwise this switches
                        // apiCommand to AuthorizePayment, so the next success is handled by that
                        // branch.
                        if (SdkUiInitializer.apiLayer!!.isAuthenticationOnly) {
                            authenticationOnlyFlow.value = true
                        } else {
                            startAuthorization(APICommand.AuthorizePayment)
                        }
                    }
                    // A challenge result is handed to the observing UI, and no terminal callback
                    // is made at this point.
                    TransactionFlowType.Challenge.value -> {
                        challengeResult.value = arsResponse
                    }
                    else -> {
                        // Any status other than frictionless or challenge ends the flow with error
                        // code 1.
                        loading.value = false
                        SdkUiInitializer.callback!!.onError(
                            1,
                            "Transaction failed"
                        )
                        SdkUiInitializer.apiLayer!!.clean()
                    }
                }
            }
            APICommand.AuthorizePayment -> {
                loading.value = false

                // The response is read through its toString form as JSON. If metaData or
                // statusCode is absent, org.json throws.
                val jsonResponse = JSONObject(response.toString())
                val transactionData = jsonResponse.getJSONObject("metaData")

                // If the status code is not "E000" declare the payment as failure.
                if (transactionData.getString("statusCode") != "E000") {
                    SdkUiInitializer.callback?.onPaymentFailure(response)
                } else {
                    SdkUiInitializer.callback?.onPaymentSuccess(response)
                }
                SdkUiInitializer.apiLayer!!.clean()
            }
            APICommand.AuthenticatePayment -> {
                loading.value = false
                // On "FAILURE" the merchant receives only the errorMessage string; on any other
                // status it receives the whole response.
                val responseObject = JSONObject(response.toString())
                if (responseObject.getString("status") == "FAILURE") {
                    SdkUiInitializer.callback?.onPaymentFailure(responseObject.getString("errorMessage"))
                } else {
                    SdkUiInitializer.callback?.onPaymentSuccess(response)
                }
                SdkUiInitializer.apiLayer!!.clean()
            }
            APICommand.ChallengeFlow -> {
                loading.value = false
                // The response must be a String. "Y" counts as a passed challenge, and the next
                // step depends on whether the merchant wanted authentication only.
                if (response as String == "Y") {
                    if (SdkUiInitializer.apiLayer!!.isAuthenticationOnly) {
                        authenticationOnlyFlow.value = true
                    } else {
                        authorizedFlow.value = true
                    }
                } else {
                    loading.value = false
                    SdkUiInitializer.callback!!.onError(
                        1,
                        "Transaction failed"
                    )
                    SdkUiInitializer.apiLayer!!.clean()
                }
            }
            else -> {}
        }
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        // Fallback on error applies only while the bin lookup is in flight; errors from every
        // other command end the flow.
        if (SdkUiInitializer.apiLayer!!.isFallbackAllowed && apiCommand == APICommand.BinInfo) {
            fallbackFlow.value = true
        } else {
            loading.value = false

            when (errorCode) {
                // Error code 5 is reported as a cancellation with true instead of as an error.
                5 -> {
                    SdkUiInitializer.callback?.onPaymentCancel(true)
                }

                else -> {
                    SdkUiInitializer.callback?.onError(errorCode, errorMessage)
                }
            }

            // A safe call here, unlike the !! in the condition above, so the flow still ends if
            // apiLayer has become null.
            SdkUiInitializer.apiLayer?.clean()
        }
    }
}
