/*
 * Wraps a suspend network call in a Flow that first emits a loading value, then the call's
 * outcome, running the upstream work on the IO dispatcher.
 */
package com.app.audio.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

fun <A> perform(networkCall: suspend () -> Response<A>): Flow<Response<A>> {
    return flow {
        emit(Response.loading())
        val response = networkCall()

        // A LOADING result from networkCall emits nothing after the initial loading value.
        if (response.status == APIStatus.SUCCESS) {
            emit(response)
        } else if (response.status == APIStatus.ERROR) {
            // Errors are rebuilt without their data, and a null message becomes the default text.
            emit(Response.error<A>(
                    response.code,
                    response.message ?: "error occurred"
            ))
        }
    }.flowOn(Dispatchers.IO)
}
