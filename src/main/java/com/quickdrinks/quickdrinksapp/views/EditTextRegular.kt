package com.quickdrinks.quickdrinksapp.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A view in the app's Regular face; the face is the system font closest to its name.
 */
class EditTextRegular(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    init {
        typeface = Typeface.create("sans-serif", Typeface.NORMAL)
    }
}
