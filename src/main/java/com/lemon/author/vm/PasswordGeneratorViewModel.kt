/*
 * Produces a random password from a character pool built from four flags, and publishes it through
 * LiveData for the UI. Each option setter and the init block call generatePassword, so
 * passwordResult always holds a password matching the current options.
 */
package com.lemon.author.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.ScopedViewModel
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

class PasswordGeneratorViewModel : ScopedViewModel() {
    // 密码结果 LiveData（用于通知 UI 更新）
    private val _passwordResult = MutableLiveData<String>()
    val passwordResult: LiveData<String> = _passwordResult

    // 生成选项状态（给 View 使用），修改后重新生成密码
    var includeUppercase = false
        set(value) {
            field = value
            generatePassword()
        }
    var includeLowercase = false
        set(value) {
            field = value
            generatePassword()
        }
    var includeDigits = true
        set(value) {
            field = value
            generatePassword()
        }
    var includeSymbols = true
        set(value) {
            field = value
            generatePassword()
        }
    var passwordLength = 12
        set(value) {
            field = value
            generatePassword()
        }

    /**
     * Property initializers do not run the custom setters, so without this call passwordResult
     * would stay unset until an option changes.
     */
    init {
        generatePassword() // 初始化默认生成
    }

    // 生成密码（在 ViewModel 内部处理）
    fun generatePassword() {
        val chars = buildCharacterPool()
        // All four flags off gives an empty pool. Returning early avoids random() throwing on an
        // empty string and emits "" instead.
        if (chars.isEmpty()) {
            _passwordResult.value = ""
            return
        }

        val random = SecureRandom().asKotlinRandom()
        // The default pool of 10 digits plus 6 symbols gives 16 characters, and a length of 12
        // makes 12 independent picks. A length of zero or below gives an empty range and so an
        // empty password.
        val password = (1..passwordLength)
            .map { chars.random(random) }
            .joinToString("")

        _passwordResult.value = password
    }

    // 根据选项构建字符池
    private fun buildCharacterPool(): String {
        val builder = StringBuilder()
        if (includeUppercase) builder.append(('A'..'Z').joinToString(""))
        if (includeLowercase) builder.append(('a'..'z').joinToString(""))
        if (includeDigits) builder.append(('0'..'9').joinToString(""))
        // The backslash keeps $ from starting a string template, so all six characters are
        // literal.
        if (includeSymbols) builder.append("@#\$%&*")

        return builder.toString()
    }
}
