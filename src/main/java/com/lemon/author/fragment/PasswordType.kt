/*
 * Holds one password category's icon resource, title, type string and item count.
 */
package com.lemon.author.fragment

data class PasswordType(
    var icon: Int,
    var title: String,
    var type: String,
    var count: Int,
)
