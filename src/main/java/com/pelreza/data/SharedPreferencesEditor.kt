/*
 * Wraps one private SharedPreferences file named by preference and writes string and boolean
 * values through one reused editor.
 */
package com.pelreza.data

import android.content.Context
import android.content.SharedPreferences

// Allows user to store data locally
class SharedPreferencesEditor(context: Context, preference: String) {
  val getPreferences: SharedPreferences
  private val sharedPreferences: SharedPreferences
  private val editor: SharedPreferences.Editor

  init {
    sharedPreferences = context.getSharedPreferences(preference, Context.MODE_PRIVATE)
    editor = sharedPreferences.edit()
    getPreferences = sharedPreferences
  }

  operator fun set(key: String, value: String) {
    editor.putString(key, value)
    // commit writes synchronously, blocking the calling thread until the value is stored.
    editor.commit()
  }

  fun setBoolean(key: String, value: Boolean) {
    editor.putBoolean(key, value)
    editor.commit()
  }
}
