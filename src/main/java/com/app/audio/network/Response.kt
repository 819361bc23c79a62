/*
 * Carries a call's status, HTTP code, optional data and message, with a factory method for each
 * status and Parcelable support so it can be written to and read from a Parcel.
 */
package com.app.audio.network

import android.os.Parcel
import android.os.Parcelable

data class Response<T>(
    var status: APIStatus,
    var code: Int,
    val data: T?,
    val message: String?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Response<*>> = object : Parcelable.Creator<Response<*>> {
            // Reads fields in the same order writeToParcel writes them; a status name matching no
            // APIStatus throws, and data comes back untyped.
            override fun createFromParcel(parcel: Parcel): Response<*> {
                return Response<Any?>(
                    APIStatus.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    parcel.readValue(Response::class.java.classLoader),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Response<*>?> {
                return arrayOfNulls(size)
            }

        }

        fun <T> success(code: Int, data: T?): Response<T> {
            return Response(APIStatus.SUCCESS, code, data, null)
        }

        fun <T> error(code: Int, message: String, data: T? = null): Response<T> {
            return Response(APIStatus.ERROR, code, data, message)
        }

        fun <T> loading(data: T? = null): Response<T> {
            // Loading uses code 0 because no response exists yet.
            return Response(APIStatus.LOADING, 0, data, null)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(status.name)
            writeInt(code)
            // writeValue only accepts types Parcel supports, so data must be one of them.
            writeValue(data)
            writeString(message)
        }
    }
}
