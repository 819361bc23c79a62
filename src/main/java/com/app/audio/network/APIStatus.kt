/*
 * Names the three states a request can be in: succeeded, failed or in progress.
 */
package com.app.audio.network

enum class APIStatus {
    SUCCESS,
    ERROR,
    LOADING
}
