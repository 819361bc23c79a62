package com.app.audio.network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

abstract class BaseDataSource {

    /**
     * Any exception thrown by the call, including network failures, becomes an error with code 500
     * and the exception's message.
     */
    protected suspend fun <T> getResult(call: suspend () -> retrofit2.Response<T>): Response<T> {
        return try {
            val response = call()
            if (response.isSuccessful) {
                Response.success(response.code(), response.body())
            } else {
                error(response.code(), response.errorBody()?.string().toString())
            }
        } catch (e: Exception) {
            error(500, e.message ?: e.toString())
        }
    }

    /**
     * Uses the "error" field of a JSON body when present, and keeps the raw text otherwise (also
     * when it is not JSON).
     */
    private fun <T> error(code: Int, message: String): Response<T> {
        var msg = message
        try {
            val type = object : TypeToken<ErrorResponse>() {}.type
            val errorResponse = Gson().fromJson<ErrorResponse>(message, type)
            errorResponse.error?.let {
                msg = it
            }
        } catch (e: Exception) {
            msg = message
        }

        return Response.error(code, msg)
    }
}
