/*
 * Supplies the country list for the picker and turns a dial code plus local digits into a
 * validated PhoneNumber, or null.
 */
package com.pelreza.ui.onboarding.phone_auth

import androidx.lifecycle.ViewModel
import com.pelreza.common.PhoneNumber
import com.pelreza.data.repository.CountryRepository
import com.pelreza.domain.model.Country
import javax.inject.Inject
import timber.log.Timber

class PhoneSignupViewModel @Inject constructor(
    private val countryRepository: CountryRepository,
) : ViewModel() {


    /**
     * If the repository throws, the error is logged as a warning and
     * PhoneAuthActivity.countryCodes is returned instead.
     */
    suspend fun getCountries(): List<Country> = try {
        countryRepository.getCountries()
    } catch (e: Exception) {
        Timber.w(e)
        PhoneAuthActivity.countryCodes
    }

    /**
     * For example, code 44 and "7700900123" build "+447700900123", which is returned only if
     * isNumberValid passes; -1 returns null at once.
     */
    fun verifyNumber(countryCode: Int, phoneNumber: String): PhoneNumber? = when {
        countryCode == -1 -> null
        else -> PhoneNumber.from("+$countryCode$phoneNumber").run {
            takeIf { isNumberValid() }
        }
    }

}
