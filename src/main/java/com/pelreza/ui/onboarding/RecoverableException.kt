/*
 * Declares a Throwable subclass that carries only a message string.
 */
package com.pelreza.ui.onboarding

class RecoverableException(message: String) : Throwable(message)
