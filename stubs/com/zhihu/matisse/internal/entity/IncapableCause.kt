/*
 * Stand-in for Matisse's IncapableCause (not served here): why a Filter refuses an item; the picker
 * shows the message as a toast.
 */
package com.zhihu.matisse.internal.entity

class IncapableCause(val form: Int, val message: String) {
    companion object {
        const val TOAST = 0
    }
}
