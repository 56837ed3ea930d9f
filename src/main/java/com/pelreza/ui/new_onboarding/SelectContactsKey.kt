/*
 * Adapts an item-based key function to the index-based form that lazy lists take.
 */
package com.pelreza.ui.new_onboarding

class SelectContactsKey(private val key: (Any?) -> Any?, private val items: List<*>) :
    (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
