/*
 * Checks Account.currentOtpCode() against TOTP codes computed independently in this class. base32
 * turns the RFC's ASCII test keys into the secret string an Account stores, and expected computes
 * the code for a given clock. assertCode accepts a match at the time read either before or after
 * the call, so crossing a step boundary during the call does not fail the test. The last two tests
 * feed unusual secrets and a masked account, which must give digits-long output of digits, dashes
 * or stars.
 */
package com.lemon.author

import com.lemon.author.ext.currentOtpCode
import com.lemon.author.http.response.Account
import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The code list's TOTP values, through Account.currentOtpCode() as the list calls it, against RFC 6238's keys. */
@RunWith(RobolectricTestRunner::class)
class OtpCodeTest {

    /**
     * Joins each byte's 8 bits, cuts the result into 5-bit groups and maps each group to one
     * alphabet letter, zero-filling the last group and adding no '=' padding. For example, 20
     * bytes are 160 bits, giving exactly 32 letters; the single byte 0xFF gives 11111 and 11100,
     * which is "74".
     */
    private fun base32(bytes: ByteArray): String {
        val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
        // Masking with 0xff keeps negative bytes from printing as signed values, and padStart
        // restores the leading zeros that toString(2) drops.
        val bits = bytes.joinToString("") { (it.toInt() and 0xff).toString(2).padStart(8, '0') }
        return bits.chunked(5).joinToString("") { alphabet[it.padEnd(5, '0').toInt(2)].toString() }
    }

    /** RFC 6238 / 4226: dynamic truncation of HMAC(key, time step). */
    private fun expected(key: ByteArray, mac: String, digits: Int, period: Int, millis: Long): String {
        // The counter is the number of whole periods since the epoch, as a big-endian 8-byte long.
        // For example, 95 000 ms with a period of 30 gives 3.
        val h = Mac.getInstance(mac).apply { init(SecretKeySpec(key, mac)) }
            .doFinal(ByteBuffer.allocate(8).putLong(millis / 1000 / period).array())
        // The low nibble of the last byte gives an offset of 0 to 15. Even with SHA1's 20-byte
        // hash, the 4 bytes read from offset 15 end at index 18.
        val o = h.last().toInt() and 0xf
        // Reads 4 bytes big-endian at the offset and clears the sign bit, so the value is never
        // negative.
        val bin = ByteBuffer.wrap(h, o, 4).int and 0x7fffffff
        // mod becomes 10 to the power of digits; 8 digits gives 100 000 000, which still fits in
        // an Int. padStart keeps leading zeros, so a remainder of 4821 with 6 digits becomes
        // "004821".
        var mod = 1
        repeat(digits) { mod *= 10 }
        return (bin % mod).toString().padStart(digits, '0')
    }

    private fun assertCode(key: String, algorithm: Int, mac: String, digits: Int, period: Int) {
        val account = Account(secretId = "id$algorithm$digits$period", secretKey = base32(key.toByteArray()),
            algorithm = algorithm, digits = digits, interval = period, service = "s", account = "a")
        val before = System.currentTimeMillis()
        val code = account.currentOtpCode()
        val after = System.currentTimeMillis()
        assertTrue("$mac/$digits/$period gave $code",
            code == expected(key.toByteArray(), mac, digits, period, before) ||
                code == expected(key.toByteArray(), mac, digits, period, after))
    }

    @Test
    fun codesMatchRfc6238ForEachAlgorithmDigitsAndPeriod() {
        // The RFC key lengths match each hash: 20 bytes for SHA1, 32 for SHA256 and 64 for SHA512.
        assertCode("12345678901234567890", 1, "HmacSHA1", 6, 30)
        assertCode("12345678901234567890", 1, "HmacSHA1", 8, 30)
        assertCode("12345678901234567890123456789012", 2, "HmacSHA256", 8, 60)
        assertCode("1234567890123456789012345678901234567890123456789012345678901234", 3, "HmacSHA512", 6, 30)
    }

    @Test
    fun secretThatPassesTheRegexButIsNotWholeBase32StillGivesACode() {
        // Two of these strings have 13 and 10 characters, which is not a multiple of 8. The third
        // contains 1, 8 and 9, which the alphabet above lacks. Each is still expected to give six
        // digits.
        for (secret in listOf("JBSWY3DPEHPKX", "ABCDEFGHIJ", "JBEI8R8O9FJUCT9I")) {
            val code = Account(secretId = secret, secretKey = secret, digits = 6, interval = 30).currentOtpCode()
            assertTrue("$secret gave $code", code.length == 6 && code.all { it.isDigit() })
        }
    }

    @Test
    fun badSecretShowsDashesAndMaskedAccountShowsStars() {
        // A dash or a space in the secret gives one dash per digit, 6 and 8 here. needMask gives
        // stars even when the secret is valid.
        assertEquals("------", Account(secretId = "x", secretKey = "AB-CD", digits = 6, interval = 30).currentOtpCode())
        assertEquals("--------", Account(secretId = "y", secretKey = "AB CD", digits = 8, interval = 30).currentOtpCode())
        val masked = Account(secretId = "z", secretKey = "JBFHX9CSUMMI2IFV", digits = 8, interval = 30)
        masked.needMask = true
        assertEquals("********", masked.currentOtpCode())
    }
}
