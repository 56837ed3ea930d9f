/*
 * Lists the upload steps shown by UploadDataScreen; each holds an optional string resource for its
 * progress text, None has no text, and Done also records whether an invite was sent.
 */
package com.pelreza.ui.new_onboarding

import androidx.annotation.StringRes
import com.pelreza.ui.R

sealed class UploadState(@StringRes val message: Int?) {
    object None : UploadState(null)
    object ConfiguringAccount : UploadState(R.string.onboarding_configuring_account)
    object UploadingPhotos : UploadState(R.string.onboarding_uploading_photos)
    object AcceptingInvite : UploadState(R.string.onboarding_accepting_invite)
    object SendingInvite : UploadState(R.string.onboarding_sending_invite)
    data class Done(val didSendInvite: Boolean) : UploadState(R.string.onboarding_done_upload)
}
