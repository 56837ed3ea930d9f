/*
 * Wraps any non-null value into a Single that emits it once.
 */
package com.pelreza.ui.utils

import io.reactivex.rxjava3.core.Single

object RxHelpers {
    inline fun <reified T: Any> T.asSingle(): Single<T> = Single.just(this)
}
