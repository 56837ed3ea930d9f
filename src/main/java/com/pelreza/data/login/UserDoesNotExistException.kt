/*
 * Exception with a fixed message, for signalling that a requested user does not exist.
 */
package com.pelreza.data.login

class UserDoesNotExistException : Exception("Cannot retrieve the user as it does not exist")
