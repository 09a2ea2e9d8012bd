/*
 * Holds one selectable password type: an icon resource id, a shown title and a type string.
 */
package com.lemon.author.dialog

data class PasswordType(val icon: Int, val title: String, val type: String)
