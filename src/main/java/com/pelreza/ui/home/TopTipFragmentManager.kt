/*
 * Adds top-tip and countdown fragments onto the home activity's fragment container. The two public
 * top-tip openers build a tip through TopTipFactory and pass it to one private helper, which
 * attaches the listener and commits an add transaction. The countdown opener commits its own
 * transaction directly. Every call adds a fresh fragment instance, and nothing here removes or
 * replaces an earlier one.
 */
package com.pelreza.ui.home

import com.pelreza.data.factory.TopTipFactory
import com.pelreza.domain.model.TopTip
import com.pelreza.ui.R
import com.pelreza.ui.generic.top_tip.TopTipFragment
import com.pelreza.ui.generic.top_tip.TopTipListener
import com.pelreza.ui.screens.countdown.CountDownFragment
import javax.inject.Inject

class TopTipFragmentManager @Inject constructor(private val activity: HomeActivity) {

    companion object {
        private const val COUNTDOWN_TOP_TIP_FRAGMENT_TAG = "countdown_top_tip_fragment"
        /**
         * This tag is public, unlike the other two, so it can be read outside this class.
         */
        const val REQUEST_LOCATION_TOP_TIP_FRAGMENT_TAG = "location_top_tip_fragment"
        private const val ADD_PHOTO_TOP_TIP_FRAGMENT_TAG = "add_photo_top_tip_fragment"
    }

    fun openLocationTopTipFragment(topTipListener: TopTipListener) {
        TopTipFactory
            .createLocationTopTip(activity)
            .let { topTip ->
                openTopTipFragment(topTip, REQUEST_LOCATION_TOP_TIP_FRAGMENT_TAG, topTipListener)
            }
    }

    fun openAddPhotoTopTipFragment(topTipListener: TopTipListener) {
        TopTipFactory
            .createAddPhotoForSingleTopTip(activity)
            .let { topTip ->
                openTopTipFragment(topTip, ADD_PHOTO_TOP_TIP_FRAGMENT_TAG, topTipListener)
            }
    }

    private fun openTopTipFragment(topTip: TopTip, tag: String, topTipListener: TopTipListener) {
        TopTipFragment
            .newInstance(topTip)
            .apply {
                // The listener is set before the transaction, so the fragment already has it when
                // it is attached.
                setListener(topTipListener)
            }
            .also { topTipFragment ->
                val transaction = activity.supportFragmentManager.beginTransaction().apply {
                    // Because add is used rather than replace, fragments already in the container
                    // stay beneath the new one.
                    setReorderingAllowed(true)
                    add(R.id.home_fragment_container, topTipFragment, tag)
                }
                // commit runs asynchronously and throws if it is called after the activity's state
                // has been saved.
                transaction.commit()
            }
    }

    fun openCountDownTimerFragment() {
        val countDownFragment = CountDownFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            add(R.id.home_fragment_container, countDownFragment, COUNTDOWN_TOP_TIP_FRAGMENT_TAG)
        }.commit()
    }
}
