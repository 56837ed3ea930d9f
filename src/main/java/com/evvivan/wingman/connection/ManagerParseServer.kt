/*
 * Runs a named Parse Cloud function asynchronously. It hands the caller only the callback's
 * exception, which is null on success, and drops the function's result.
 */
package com.evvivan.wingman.connection

import com.parse.FunctionCallback
import com.parse.ParseCloud
import com.parse.ParseException

class ManagerParseServer {

    fun parseFunction(
        function: String,
        params: HashMap<String, Any>,
        out: (ParseException?) -> Unit
    ) {
        ParseCloud.callFunctionInBackground(function, params, FunctionCallback<Any> { _, e ->
            out.invoke(e)
        })
    }
}
