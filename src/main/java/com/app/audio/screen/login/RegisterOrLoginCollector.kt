/*
 * Receives each status the register-or-login flow emits and mirrors it into LoginVM's state:
 * loading turns the flag on, an error turns it off and shows the response message as a toast, and
 * success writes values to the user preferences and marks the screen logged in.
 */
package com.app.audio.screen.login

import com.app.audio.network.APIStatus
import com.app.audio.network.Response
import com.app.audio.network.model.response.RegisterOrLoginResponse
import com.app.audio.utility.Utility
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class RegisterOrLoginCollector(
    private val vm: LoginVM
) : FlowCollector<Response<RegisterOrLoginResponse>> {
    override suspend fun emit(response: Response<RegisterOrLoginResponse>) {
        when (response.status) {
            APIStatus.SUCCESS -> {
                // The three preference writes run before the state update, so loggedIn becomes
                // true only after they return.
                vm.userPreferencesRepository.saveRefreshToken("")
                vm.userPreferencesRepository.saveToken("")
                vm.userPreferencesRepository.saveLoggedIn(false)
                vm._uiState.update {
                    it.copy(
                        loading = false,
                        loggedIn = true
                    )
                }
            }

            APIStatus.ERROR -> {
                vm._uiState.update {
                    it.copy(
                        loading = false
                    )
                }
                // Uses the application context held by the ViewModel.
                Utility().showToast(context = vm.context, message = response.message)
            }

            APIStatus.LOADING -> {
                vm._uiState.update {
                    it.copy(
                        loading = true
                    )
                }
            }

            else -> {}
        }
    }
}
