/*
 * Backs a static-content screen: a TypeChanged event stores the chosen type in the state, then a
 * dispatch step sets the matching title and starts that type's repository request. Each request is
 * collected in viewModelScope, and every emitted Response goes to one shared handler that toggles
 * isLoading and writes the page content into the same state. The UI observes uiState and changes
 * it only through onEvent. The type must be stored before the dispatch runs, because the dispatch
 * reads it back from the state.
 */
package com.app.audio.screen.staticcontent

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.R
import com.app.audio.enums.StaticContentType
import com.app.audio.network.APIStatus
import com.app.audio.network.Response
import com.app.audio.network.model.response.StaticContentResponse
import com.app.audio.network.repository.APIRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class StaticContentVM @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiRepository: APIRepository,
) : ViewModel(), StaticContentContract {

    /**
     * Only this class writes the mutable flow; observers get the read-only uiState view below.
     */
    private val _uiState = MutableStateFlow(StaticContentContract.State())
    val uiState: StateFlow<StaticContentContract.State> = _uiState.asStateFlow()

    override fun onEvent(event: StaticContentContract.Event) {
        when (event) {
            is StaticContentContract.Event.TypeChanged -> {
                // This update must come first: callStaticContentAPIBasedOnType reads the type from
                // uiState.value, so swapping these two lines would load the previously selected
                // type.
                _uiState.update { it.copy(type = event.type) }
                callStaticContentAPIBasedOnType()
            }
        }
    }

    // Sets the screen title for the selected content type and loads its page.
    private fun callStaticContentAPIBasedOnType() {
        uiState.value.let { currentState ->
            val type = currentState.type
            // The stored value is compared with each enum entry's type property; a value matching
            // none of the four leaves title and content unchanged and starts no request.
            when (type) {
                StaticContentType.TermsAndConditions.type -> {
                    _uiState.update {
                        it.copy(
                            title = context.getString(R.string.terms_and_condition)
                        )
                    }
                    termsAndConditions()
                }

                StaticContentType.PrivacyPolicy.type -> {
                    _uiState.update {
                        it.copy(
                            title = context.getString(R.string.privacy_policy)
                        )
                    }
                    privacyPolicy()
                }

                StaticContentType.About.type -> {
                    _uiState.update {
                        it.copy(
                            title = context.getString(R.string.about)
                        )
                    }
                    aboutUs()
                }

                StaticContentType.ContactUs.type -> {
                    _uiState.update {
                        it.copy(
                            title = context.getString(R.string.contact_us)
                        )
                    }
                    contactUs()
                }
            }
        }
    }

    private fun termsAndConditions() {
        // Nothing cancels a collector launched earlier, so if TypeChanged arrives twice, responses
        // from both requests reach the shared handler in the order they arrive.
        viewModelScope.launch {
            apiRepository.termsAndConditions().collect { handleStaticContentResponse(it) }
        }
    }

    private fun privacyPolicy() {
        viewModelScope.launch {
            apiRepository.privacyPolicy().collect { handleStaticContentResponse(it) }
        }
    }

    private fun aboutUs() {
        viewModelScope.launch {
            apiRepository.aboutUs().collect { handleStaticContentResponse(it) }
        }
    }

    private fun contactUs() {
        viewModelScope.launch {
            apiRepository.contactUs().collect { handleStaticContentResponse(it) }
        }
    }

    /**
     * Every content type shares this handler, so all of them write the same isLoading and
     * content fields.
     */
    private fun handleStaticContentResponse(response: Response<StaticContentResponse>) {
        when (response.status) {
            APIStatus.LOADING -> _uiState.update { it.copy(isLoading = true) }
            APIStatus.SUCCESS -> {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        content = response.data?.pageContent ?: "",
                    )
                }
            }

            // An error only stops loading and keeps whatever content was shown before.
            APIStatus.ERROR -> _uiState.update { it.copy(isLoading = false) }
            else -> Unit
        }
    }
}
