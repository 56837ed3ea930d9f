/*
 * A Gson type token that keeps the List<BinaryQuestion> element type despite erasure.
 */
package com.pelreza.ui.screens.profile

import com.google.gson.reflect.TypeToken
import com.pelreza.domain.model.BinaryQuestion

class QuestionListTypeToken : TypeToken<List<BinaryQuestion>>()
