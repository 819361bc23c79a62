/*
 * Names three paging states and, unlike the other enums here, carries no value.
 */
package com.app.audio.enums

enum class LoadMoreState {
    IDLE,
    LOADING,
    PAGE_END
}
