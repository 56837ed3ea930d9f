package com.pelreza.data.api.parse

// Local exception - when a user should be found based on the ID, but isn't found
class UserNotFoundException : Exception()
