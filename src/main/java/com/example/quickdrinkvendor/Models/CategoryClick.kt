package com.example.quickdrinkvendor.Models

/**
 * UI-only: a category row and whether it is selected.
 */
class CategoryClick {
    var id: Int? = null
    var clicked: Boolean = false
}
