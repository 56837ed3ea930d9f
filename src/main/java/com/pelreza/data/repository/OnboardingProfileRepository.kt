/*
 * Keeps a shuffled list of onboarding cards, made of quotes from string resources and a fixed
 * catalogue of local images, and slowly swaps cards in its first window while anyone collects it.
 * At construction the catalogue is narrowed to the app variant, shuffled into a StateFlow, and a
 * loop is started in the injected scope. About once every six seconds on average, and only while
 * the flow has subscribers, the loop picks a visible slot and asks requestFlip to replace it.
 * requestFlip moves in the first later entry that passes the current filter, and skips quotes
 * while they already make up at least half the window. The window size comes from the last
 * getBacklog call and the filter from updateFilteredContent. updateProfileByPreferences rebuilds
 * the whole list from the stored filter and restarts the loop, so it must run after
 * updateFilteredContent for new preferences to take effect.
 */
package com.pelreza.data.repository

import android.content.Context
import com.pelreza.common.manager.AppConfigManager
import com.pelreza.common.spannables.fromFormattedStringToAnnotated
import com.pelreza.data.R
import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.ImageType
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.OnboardingProfile
import com.pelreza.domain.model.OnboardingState
import com.pelreza.domain.model.toGender
import com.pelreza.domain.model.toInterest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt provides one shared instance, so every caller sees the same backlog, window size, last
 * flipped slot, filter and loop job. The constructor does real work: it reads resources, builds
 * the catalogue and starts a coroutine in the injected scope. That coroutine lives as long as the
 * scope unless updateProfileByPreferences replaces it.
 */
@Singleton
class OnboardingProfileRepository @Inject constructor(
  @ApplicationContext private val context: Context,
  private val coroutineScope: CoroutineScope,
  private val appConfigManager: AppConfigManager
) {

  /**
   * Ordered card list that collectors observe. The first backlogSize entries are the visible
   * window, and everything after them is a reserve that requestFlip draws from. It starts empty
   * and is filled in init. It is always replaced with a new list and never changed in place, so
   * each change reaches collectors as a fresh value. Its subscriptionCount also decides whether
   * the loop flips anything.
   */
  private val backlog = MutableStateFlow<List<OnboardingProfile>>(listOf())
  /**
   * Full catalogue for this app variant, built once at construction as the quotes followed by the
   * variant's images. It is never modified. Every rebuild of backlog copies from it, so entries
   * that flips have removed come back only when updateProfileByPreferences reshuffles.
   */
  private val localContent = preloadProfiles()
  /**
   * Width of the visible window, 6 until getBacklog sets it. requestFlip uses it to split the list
   * into window and reserve. replaceRandomInBacklog uses it as the upper bound of the random slot
   * and substitutes 6 for 0 only there.
   */
  private var backlogSize = 6
  /**
   * Slot chosen by the previous automatic flip, so that the next automatic flip picks a different
   * slot. The value -1 is no slot index, so the first pick is unrestricted.
   * updateProfileByPreferences does not reset it, so the slot picked before a rebuild is still
   * excluded once afterwards.
   */
  private var lastFlipped = -1
  /**
   * Preferences read by matchesFilter and updateProfileByPreferences. updateFilteredContent
   * replaces the whole object, and each use reads the current value, so a new value affects the
   * next flip without restarting the loop.
   */
  private var filteredContent = OnboardingState()
  /**
   * Handle to the running loop from animateCards. It has no initializer, so Kotlin requires the
   * init block to assign it. updateProfileByPreferences cancels it and stores the replacement
   * here.
   */
  private var job: Job

  /**
   * Runs after the property initializers above, which execute in declaration order, so backlog,
   * localContent and the defaults are all set when the loop starts. A property moved below this
   * block would still be unset while this block runs.
   */
  init {
    // The initial list is the whole catalogue in random order, with no preference filter applied.
    // Filtering applies only when flips pick replacements and when preferences are rebuilt.
    backlog.value = localContent.shuffled()
    // The loop starts at construction, before any caller has set a size or a filter. Its
    // one-second initial delay and its subscriber check mean nothing flips until someone collects
    // the backlog.
    job = animateCards()
  }

  /**
   * Rebuilds backlog from localContent by the interest in the stored preferences and restarts the
   * loop. It reads filteredContent, so updateFilteredContent must be called first for new
   * preferences to count. Age and the user's own gender are not applied here; they act only
   * through matchesFilter when flips choose replacements. Entries that earlier flips removed come
   * back, because the list is rebuilt from the full catalogue.
   */
  fun updateProfileByPreferences() {
    // The when has no subject, so its conditions are checked top to bottom. Any interest other
    // than MEN or WOMEN, UNKNOWN included, falls to the else branch and keeps every entry. Each
    // branch shuffles, so the visible window is a fresh random draw, and assigning value emits the
    // new list to collectors.
    backlog.value = when {
      // Interest MEN keeps only entries whose gender is MALE. The check uses the gender property
      // shared by every OnboardingProfile, so a quote stays only if its own gender value is MALE.
      filteredContent.interest == Interest.MEN ->
        localContent.filter { it.gender == Gender.MALE }.shuffled()
      // Mirrors the branch above: interest WOMEN keeps only entries whose gender is FEMALE.
      filteredContent.interest == Interest.WOMEN ->
        localContent.filter { it.gender == Gender.FEMALE }.shuffled()
      else -> localContent.shuffled()
    }
    // The earlier job is cancelled before a new one starts, so only one loop runs in the scope at
    // a time.
    job.cancel()
    // The new loop begins with its own one-second delay, so the first flip after a rebuild comes
    // at least a second later.
    job = animateCards()
  }

  /**
   * Starts the endless flip loop in the injected scope and returns its Job so the caller can
   * cancel it. The loop ends only through cancellation of that Job or of the scope. Cancellation
   * takes effect at the delays, or at the suspension points inside requestFlip, because the loop
   * body never checks for it.
   */
  private fun animateCards(): Job {
    return coroutineScope.launch {
      // Initial wait before the first tick, so nothing changes during the first second after
      // construction or a restart.
      delay(1000L)
      // Each pass is one check followed by a one-second pause, so ticks are at least a second
      // apart, plus whatever time a flip takes.
      while (true) {
        // Flips happen only while at least one collector is subscribed to backlog. With no
        // collectors the loop keeps ticking but changes nothing, so a screen that subscribes again
        // later finds the list as it was left.
        if (backlog.subscriptionCount.value > 0) {
          // The upper bound of nextInt is exclusive, so random is 0..5 and a flip is tried on one
          // tick in six. At one tick per second that averages about one attempt every six seconds
          // while the flow is collected.
          val random = Random.nextInt(0, 6)
          if (random == 0) {
            // The loop is suspended until the flip finishes, so its own flips never overlap.
            replaceRandomInBacklog()
          }
        }
        // Fixed pause between ticks, taken whether or not a flip ran.
        delay(1000L)
      }
    }
  }

  /**
   * Builds the catalogue once: quotes from resources first, then the local images filtered by app
   * variant. appConfigManager.isAfricaApp is read only here and in loadQuotes, both at
   * construction, so a later change to that flag has no effect on this instance.
   */
  private fun preloadProfiles(): List<OnboardingProfile> {
    // Quotes are loaded before the images are built and end up ahead of them in the returned list.
    val localQuotes = loadQuotes()
    // Each entry pairs a drawable with an age range, the pictured person's gender, their interest
    // and an imageType. The entries fall into three age groups, 18..24, 25..39 and 40..99, which
    // do not overlap, so any single age from 18 to 99 lies in exactly one group. matchesFilter
    // compares the age range, gender and interest with the preferences, and imageType is used only
    // by the variant filter below. A new image needs an entry here with all five fields.
    val localImages = mutableListOf(
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx1,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx2,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx3,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx5,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx6,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx7,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx8,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx9,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx10,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx13,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx14,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx15,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx16,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx17,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx18,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx19,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx20,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx_21,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx_22,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx_23,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx_24,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx_25,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx_26,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysx_27,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysy1,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysy2,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysy3,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysy5,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysy6,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysy8,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysy9,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysy11,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysy12,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysy14,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysy15,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysy16,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysy17,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysy18,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysy19,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysy20,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysy21,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysy22,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysy24,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ysy25,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.BOTH,
      ),

      OnboardingProfile.LocalImage(
        resId = R.drawable.yqx_1,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.yqx_2,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.yqx_3,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.yqx_4,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.yqx_5,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.yqx_6,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.yqx_7,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.yqx_8,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.yqx_9,
        ageRange = 18..24,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.yqy_1,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.yqy_4,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.yqy_6,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.yqy_7,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.yqy_8,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.yqy_9,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.yqy_10,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.yqy_11,
        ageRange = 18..24,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.BOTH,
      ),

      OnboardingProfile.LocalImage(
        resId = R.drawable.msx1,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx3,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx4,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx6,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx8,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx10,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx11,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx12,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx13,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx14,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx15,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx18,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx19,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx20,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx21,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx22,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx23,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx24,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx25,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx27,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx28,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx29,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx30,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx31,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx32,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx33,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx34,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx35,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx36,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx37,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx38,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx39,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx40,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx41,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx42,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx43,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx44,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msx45,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy1,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy2,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy3,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy4,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy5,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy6,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy8,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy9,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy10,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy11,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy13,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy14,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy15,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy19,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy20,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy21,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy22,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy23,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy24,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy25,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy26,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy27,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy29,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy30,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy31,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy32,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy33,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy34,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy35,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy36,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy37,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.msy38,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.BOTH,
      ),

      OnboardingProfile.LocalImage(
        resId = R.drawable.mgx1,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.mgx2,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.mgx3,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.mgx4,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.mgx5,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.mgx6,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.mgx7,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.mgx8,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.mgx9,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.mgx10,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.mgx11,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.mgx12,
        ageRange = 25..39,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.mgy1,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.mgy2,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.mgy3,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.mgy4,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.mgy5,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.mgy6,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.mgy8,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.mgy9,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.mgy10,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.mgy11,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.mgy12,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.mgy13,
        ageRange = 25..39,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),

      OnboardingProfile.LocalImage(
        resId = R.drawable.osx1,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osx2,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osx3,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osx4,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osx5,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osx6,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osx7,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osx8,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osx10,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osx11,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osx12,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osx13,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osx14,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osx15,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osx16,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osx17,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osx18,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osx19,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osx20,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osx21,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osx22,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osx23,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osx24,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),

      OnboardingProfile.LocalImage(
        resId = R.drawable.osy1,
        ageRange = 40..99,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osy3,
        ageRange = 40..99,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osy4,
        ageRange = 40..99,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osy6,
        ageRange = 40..99,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osy7,
        ageRange = 40..99,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osy8,
        ageRange = 40..99,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osy9,
        ageRange = 40..99,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osy10,
        ageRange = 40..99,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.osy11,
        ageRange = 40..99,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.BOTH,
      ),

      OnboardingProfile.LocalImage(
        resId = R.drawable.osy12,
        ageRange = 40..99,
        gender = Gender.MALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),

      OnboardingProfile.LocalImage(
        resId = R.drawable.ogx1,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ogx2,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ogx4,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ogx5,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ogx7,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.BOTH,
      ),

      OnboardingProfile.LocalImage(
        resId = R.drawable.ogx8,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.BOTH,
      ),

      OnboardingProfile.LocalImage(
        resId = R.drawable.ogx9,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),

      OnboardingProfile.LocalImage(
        resId = R.drawable.ogx10,
        ageRange = 40..99,
        gender = Gender.FEMALE,
        interest = Interest.WOMEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),

      OnboardingProfile.LocalImage(
        resId = R.drawable.ogy2,
        ageRange = 40..99,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ogy3,
        ageRange = 40..99,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ogy5,
        ageRange = 40..99,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ogy7,
        ageRange = 40..99,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ogy8,
        ageRange = 40..99,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),

      OnboardingProfile.LocalImage(
        resId = R.drawable.ogy9,
        ageRange = 40..99,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN,
      ),

      OnboardingProfile.LocalImage(
        resId = R.drawable.ogy10,
        ageRange = 40..99,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ogy11,
        ageRange = 40..99,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.BOTH,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ogy12,
        ageRange = 40..99,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ogy13,
        ageRange = 40..99,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.WINGMAN_AFRICA,
      ),
      OnboardingProfile.LocalImage(
        resId = R.drawable.ogy14,
        ageRange = 40..99,
        gender = Gender.MALE,
        interest = Interest.MEN,
        imageType = ImageType.BOTH,
      ),
    )

    // Keep only the images meant for the current app variant, plus the shared ones
    val filteredLocalImages = if (appConfigManager.isAfricaApp) {
      // For example, when isAfricaApp is true, an entry tagged WINGMAN_AFRICA or BOTH is kept and
      // one tagged WINGMAN is dropped.
      localImages.filter { it.imageType == ImageType.WINGMAN_AFRICA || it.imageType == ImageType.BOTH }
    } else {
      // The reverse case: WINGMAN and BOTH entries stay and WINGMAN_AFRICA entries go, so BOTH
      // entries appear in either variant.
      localImages.filter { it.imageType == ImageType.WINGMAN || it.imageType == ImageType.BOTH }
    }

    // Quotes are not filtered here; loadQuotes picks the variant's quote array instead. The order
    // set here matters only inside localContent, because backlog always takes a shuffled copy.
    return localQuotes + filteredLocalImages
  }

  /**
   * Turns a string-array resource into quote cards, one per string in array order. An empty array
   * gives no quotes, and the catalogue is then all images.
   */
  private fun loadQuotes(): List<OnboardingProfile.LocalQuote> {
    // The variant flag chooses which of the two arrays is read. Both are bundled resources, so the
    // choice cannot fail at runtime as long as the ids exist at build time.
    val resource = if (appConfigManager.isAfricaApp) R.array.onboarding_africa_quotes else R.array.onboarding_quotes
    // Reads through the injected application context, so the strings follow that context's
    // resources and configuration at construction time. A later configuration change does not
    // reload them.
    return context.resources.getStringArray(resource)
      .map {
        // Each raw string is converted by fromFormattedStringToAnnotated before being wrapped. The
        // markup it accepts is defined by that function, not here.
        OnboardingProfile.LocalQuote(
          quote = fromFormattedStringToAnnotated(it)
        )
      }
  }

  /**
   * Returns the shared backlog flow and records size as the window width. The same flow object
   * comes back on every call, and the repository is a singleton, so the last caller's size applies
   * to every collector. The size change emits nothing by itself and takes effect on the next flip.
   * The StateFlow return type gives callers a read-only view.
   */
  fun getBacklog(size: Int): StateFlow<List<OnboardingProfile>> {
    // The value is stored as given. A value of 0 is replaced by 6 only inside
    // replaceRandomInBacklog, while requestFlip uses the stored value as it is.
    backlogSize = size
    // Collectors get the current list at once, as StateFlow always does, and then each later
    // replacement.
    return backlog
  }

  /**
   * Picks a random visible slot that differs from the last automatic pick and flips it. Only the
   * loop in animateCards calls this method.
   */
  private suspend fun replaceRandomInBacklog() {
    // fall back to the default size when no size has been requested
    val size = if (backlogSize == 0) 6 else backlogSize
    // Declared outside the loop because the do-while condition and the code after it need the last
    // drawn value.
    var index: Int
    // Draws again until the slot differs from lastFlipped. With size 6 and lastFlipped 2, each
    // draw has five chances in six of being accepted, so the loop usually ends after one draw.
    do {
      // The range is 0 until size, so with size 6 the draw covers slots 0..5 of the visible
      // window.
      index = Random.nextInt(0, size)
    } while (index == lastFlipped)
    // Recorded before the flip, even though requestFlip may change nothing, so a skipped attempt
    // still rules out that slot on the next pick.
    lastFlipped = index
    // Runs in the scope's context, and the loop waits for it to finish.
    requestFlip(index)
  }

  /**
   * Replaces the entry at index with the first reserve entry that passes the filter, or changes
   * nothing. It is public, so callers can flip a chosen slot as well as the loop. withContext
   * switches to the injected scope's context, so the read, change and write of backlog run there
   * whatever the caller's dispatcher. The position reasoning below holds for an index inside the
   * window, 0 until backlogSize.
   */
  suspend fun requestFlip(index: Int) = withContext(coroutineScope.coroutineContext) {
    // The method works on a copy, so backlog.value stays untouched until the final assignment and
    // collectors never see a partly changed list.
    val list = backlog.value.toMutableList()

    // Counts matching entries across the whole list, the visible window included.
    val filteredTotal = list.count { it.matchesFilter() }
    // Nothing flips when no more entries match than fit in the window. For example, with a window
    // of 6, exactly 6 matching entries anywhere in the list return here. With 7 the method goes
    // on, even if the seventh match sits inside the window.
    if (filteredTotal <= backlogSize) {
      return@withContext
    }

    // take on a shorter list returns the whole list, so a window larger than the list simply
    // counts every entry.
    val currentItems = list.take(backlogSize)
    // Share of quotes in the window. With a window of 6, 3 quotes give 0.5, which is not below
    // 0.5, so quotes are skipped as replacements; 2 quotes give about 0.33, and a quote may be
    // chosen. The entry about to be replaced is counted too, so replacing a quote with a quote
    // still needs the ratio below 0.5.
    val currentQuoteRatio = currentItems.count { it is OnboardingProfile.LocalQuote }.toFloat() / backlogSize
    // Searches only the reserve after the window and takes the first entry that qualifies, so the
    // reserve is used front to back in its shuffled order. indexOfFirst returns a position within
    // the dropped list, or -1 if nothing qualifies, and adding backlogSize maps it back to the
    // full list. With a window of 6, a hit at reserve position 2 becomes 8, and no hit becomes 5.
    val candidateIndex = list.drop(backlogSize).indexOfFirst {
      (currentQuoteRatio < 0.5f || it !is OnboardingProfile.LocalQuote) && // Keep quotes below 50% in the backlog
        it.matchesFilter()
    } + backlogSize

    // A result below backlogSize can only come from -1, meaning no candidate was found, so the
    // list is left as it is.
    if (candidateIndex >= backlogSize) {
      // Kotlin evaluates list and index before the argument, so removeAt runs before the set.
      // candidateIndex lies past the window and index inside it, so the removal shifts only later
      // entries and index still names the same slot. The candidate moves into that slot and the
      // previous occupant is overwritten, which makes the list one entry shorter per flip. The
      // reserve therefore shrinks until the count check above stops further flips, or until
      // updateProfileByPreferences rebuilds the list.
      list[index] = list.removeAt(candidateIndex)
      // This is a new list instance whose contents differ from the old value. StateFlow compares
      // values with equals, so the change is emitted.
      backlog.value = list
    }
  }

  /**
   * Stores the preferences and nothing else: it neither refilters nor restarts anything. The next
   * flip sees the new filter, and the list is regrouped by interest only when
   * updateProfileByPreferences is called.
   */
  fun updateFilteredContent(filteredContent: OnboardingState) {
    // The parameter shadows the property, so the explicit this is what writes the field.
    this.filteredContent = filteredContent
  }

  /**
   * Decides whether an entry may be moved into the window under the current filteredContent.
   * Quotes always pass. Images and profiles must pass an age check and a two-way gender check, and
   * each side of the gender check is skipped when that preference is UNKNOWN.
   */
  private fun OnboardingProfile.matchesFilter(): Boolean {
    // This when is an expression with no else branch, so it must cover every OnboardingProfile
    // subtype; adding a subtype needs a branch here. The early returns inside the branches exit
    // the whole function.
    return when (this) {
      is OnboardingProfile.LocalImage -> {
        // the image's age range must contain either the lower or the upper bound of the preference
        val ageMatches = (ageRange.first..ageRange.last).contains(filteredContent.minAge) ||
          (ageRange.first..ageRange.last).contains(filteredContent.maxAge)

        // With a preference of 30..45, images aged 25..39 match because they contain 30, and
        // images aged 40..99 match because they contain 45, but 18..24 does not match. A range
        // lying between the two bounds, such as 25..39 for a preference of 20..50, contains
        // neither bound and is rejected.
        if (!ageMatches) {
          return false
        }

        // don't filter if the filtered gender is unknown
        if (filteredContent.interest != Interest.UNKNOWN) {
          // The wanted interest is mapped to a gender, and the image's pictured gender must equal
          // it.
          if (gender != filteredContent.interest.toGender()) return false
        }
        // This check runs independently of the one above, so a preference with only one side known
        // still filters on that side.
        if (filteredContent.gender != Gender.UNKNOWN) {
          // The user's own gender is mapped to an interest, and the image's interest must equal
          // it, so both sides of the pairing have to line up.
          if (interest != filteredContent.gender.toInterest()) return false
        }
        // Reached only when the age check passed and every non-UNKNOWN side matched.
        return true
      }
      is OnboardingProfile.LocalQuote -> true
      is OnboardingProfile.Profile -> {
        // The profile's exact age is compared with inclusive bounds: with 25..30, ages 25 and 30
        // pass and 31 fails. A preference whose minAge is greater than its maxAge rejects every
        // profile.
        if (filteredContent.minAge > age || filteredContent.maxAge < age) {
          return false
        }

        // don't filter if the filtered gender is unknown
        if (filteredContent.interest != Interest.UNKNOWN) {
          // Uses the same mapping as the image branch, against the profile's own gender.
          if (gender != filteredContent.interest.toGender()) return false
        }
        // Independent of the interest check above, as in the image branch.
        if (filteredContent.gender != Gender.UNKNOWN) {
          // The profile's interest must equal the user's gender mapped to an interest.
          if (interest != filteredContent.gender.toInterest()) return false
        }

        // Reached only when the age and every non-UNKNOWN gender side passed.
        return true
      }
    }
  }
}
