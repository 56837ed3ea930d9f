/*
 * Provides two dependencies in the activity-retained scope, where view models are built: the
 * Firebase analytics instance and EmailMatcher.Impl. With no scope annotation, a new
 * EmailMatcher.Impl is made for every injection.
 */
package com.pelreza.ui.hilt

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.pelreza.common.EmailMatcher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent

@Module
@InstallIn(ActivityRetainedComponent::class)
object ViewModelModule {

    @Provides
    fun provideFirebaseAnalytics(): FirebaseAnalytics = Firebase.analytics

    @Provides
    fun providesEmailMatcher(): EmailMatcher = EmailMatcher.Impl()
}
