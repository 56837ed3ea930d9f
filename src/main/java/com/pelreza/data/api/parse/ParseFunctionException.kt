/*
 * Wraps a failure, putting the function name, params and cause message in its text.
 */
package com.pelreza.data.api.parse

class ParseFunctionException(name: String, params: Map<String, Any?>, cause: Throwable) : Exception("Name: $name, Params: $params, Cause: ${cause.message}", cause)
