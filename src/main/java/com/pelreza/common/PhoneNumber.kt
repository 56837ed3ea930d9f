/*
 * Parses a raw phone number once, at construction, with libphonenumber and answers questions about
 * the result: its parts, a region code, whether it is valid, a "+country-national" string and
 * equality. A parse failure is logged and recorded in failedToParse, and the getters then fall
 * back to defaults instead of throwing. The companion builds instances either with a fixed default
 * region or with one read from the device's network, falling back to the locale.
 */
package com.pelreza.common

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import java.util.Locale
import timber.log.Timber

/**
 * Wraps a libphonenumber parse of rawPhoneNumber; defaultRegion is a region code used only when
 * the number has no leading "+" country prefix.
 */
class PhoneNumber(val rawPhoneNumber: String, defaultRegion: String) {
    private val phoneNumberUtil = PhoneNumberUtil.getInstance()
    private var parsedPhoneNumber: Phonenumber.PhoneNumber? = null
    /**
     * Set only by the init block; isNumberValid and toString branch on it, and while it is false
     * parsedPhoneNumber is non-null.
     */
    private var failedToParse = false

    init {
        try {
            parsedPhoneNumber = phoneNumberUtil.parse(rawPhoneNumber, defaultRegion)
        } catch (e: NumberParseException) {
            Timber.w(e)
            failedToParse = true
        }
    }

    fun hasNationalNumber() = parsedPhoneNumber?.hasNationalNumber() ?: false

    fun hasCountryCode() = parsedPhoneNumber?.hasCountryCode() ?: false

    /**
     * The defaults of 1, here and in getCountryCode, apply when parsing failed, so two numbers
     * that both failed to parse compare equal.
     */
    fun getNumber(): Long = parsedPhoneNumber?.nationalNumber ?: 1L

    fun getCountryCode(): Int = parsedPhoneNumber?.countryCode ?: 1

    fun getIsoCountryCode(): String =
        parsedPhoneNumber?.let { phoneNumberUtil.getRegionCodeForNumber(it)!! }
            ?: "Invalid"

    override fun equals(other: Any?): Boolean {
        var result = false
        if (other is PhoneNumber) {
            // Equal when both have or both lack a country code, the codes match when present, and
            // the national numbers match.
            if (this.hasCountryCode() == other.hasCountryCode() &&
                (!this.hasCountryCode() || (this.getCountryCode() == other
                    .getCountryCode() && this.getNumber() == other.getNumber())) &&
                this.getNumber() == other.getNumber()
            ) {
                result = true
            }
        }
        return result
    }

    fun isNumberValid(): Boolean = when {
        failedToParse -> false
        // Debug builds accept any number of possible length; the non-null assertion holds because
        // failedToParse is false here.
        CommonModule.config.isDebug -> phoneNumberUtil.isPossibleNumber(parsedPhoneNumber!!)
        else -> {
            var valid = false
            try {
                // A non-null formatting result counts as valid, and anything thrown counts as
                // invalid.
                PhoneNumberUtils.formatNumberToRFC3966(
                    rawPhoneNumber,
                    getIsoCountryCode()
                )?.let {
                    valid = true
                }
            } catch (e: Throwable) {
                Timber.w(e)
            }
            valid
        }
    }

    override fun toString() =
        if (failedToParse) "Invalid number" else "+${getCountryCode()}${getNumber()}"

    /**
     * Hashes the same parts that equals compares, so equal numbers hash alike.
     */
    override fun hashCode(): Int {
        val countryPart = if (hasCountryCode()) getCountryCode() else 0
        return 31 * (31 * hasCountryCode().hashCode() + countryPart) + getNumber().hashCode()
    }

    companion object {
        fun from(rawPhoneNumber: String, defaultRegion: String = "GB") =
            PhoneNumber(rawPhoneNumber, defaultRegion)

        fun from(context: Context, rawPhoneNumber: String) =
            PhoneNumber(rawPhoneNumber, getNetworkCountryCode(context))

        fun getNetworkCountryCode(context: Context): String {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val country = telephonyManager.networkCountryIso
            if (!TextUtils.isEmpty(country)) {
                return country.uppercase()
            }
            return Locale.getDefault().country.uppercase()
        }
    }
}
