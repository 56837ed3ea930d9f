/*
 * Models the inputs to the basic-info flow: InitialIntent carries no data, while FinishButtonClick
 * carries the entered form values as BasicInfo.
 */
package com.pelreza.ui.onboarding.complete_basic_info

import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.UserBasicInfo

sealed class CompleteBasicInfoIntent {
    object InitialIntent : CompleteBasicInfoIntent()

    data class FinishButtonClick(
        val basicInfo: BasicInfo
    ) : CompleteBasicInfoIntent()

    data class BasicInfo(
        val gender: Gender,
        val interest: Interest,
        val city: String,
        val bio: String
    ) {
        /**
         * Copies the four fields one to one into the domain model, with no validation or trimming
         * here.
         */
        fun toUserBasicInfo(): UserBasicInfo = UserBasicInfo(
            gender = gender,
            interest = interest,
            city = city,
            bio = bio
        )
    }
}
