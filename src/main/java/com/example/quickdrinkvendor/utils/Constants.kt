/*
 * Hides the soft keyboard from the window the given view belongs to, using that view's window
 * token.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class Constants {
    fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
