/*
 * Binds account rows for several list layouts and computes the time-based one-time code each row
 * shows. Each binder reads the code from currentOtpCode, the countdown from remainingSeconds and
 * the alarm state from isNearExpiry, then writes text, icon, digits and a ring or bar into the
 * view binding. Generators are built once per parameter set and kept in the shared otpCache map.
 * Countdowns come from the device clock at bind time, so a row advances only when it is bound
 * again, while trial expiry is measured against BaseResp.time.
 */
package com.lemon.author.ext

import android.graphics.Bitmap
import android.view.View
import app.prefs.AppPrefs
import com.warrenstrange.googleauth.GoogleAuthenticator
import com.blankj.utilcode.util.CacheDoubleUtils
import com.blankj.utilcode.util.Utils
import com.lemon.author.LogManager
import com.lemon.author.R
import com.lemon.author.SystemIconManager
import com.lemon.author.databinding.ItemAccountAddSuccessAfterLoginBinding
import com.lemon.author.databinding.ItemAccountAddSuccessBinding
import com.lemon.author.databinding.ItemAccountBinding
import com.lemon.author.databinding.ItemAccountEditBinding
import com.lemon.author.databinding.ItemSearchAccountBinding
import com.lemon.author.http.response.Account
import com.lemon.author.http.response.BaseResp
import com.warrenstrange.googleauth.HmacHashFunction
import com.warrenstrange.googleauth.GoogleAuthenticatorConfig
import java.util.concurrent.TimeUnit

// Generators cached by the account's OTP parameters
val otpCache = mutableMapOf<String, GoogleAuthenticator>()

/**
 * Search rows use the ring with max set to the period and progress to the seconds left, so it
 * shrinks as the code ages; masking here follows account.needMask alone.
 */
fun bindSearchItem(binding: ItemSearchAccountBinding, account: Account) {
    val iconUri = account.iconUri
    val isNearExpiry = account.isNearExpiry()
    val otpCode = account.currentOtpCode()
    val service = account.service
    val accountName = account.account
    val remainingSeconds = remainingSeconds(account)
    val interval = account.interval
    binding.tvService.text = service
    binding.tvAccount.text = accountName
    binding.ivIcon.loadUri(iconUri)
    binding.layoutDigits.setDigits(otpCode, isNearExpiry, account.needMask)
    binding.ring.setAlarm(isNearExpiry)
    binding.ring.max = interval
    binding.ring.progress = remainingSeconds
}

/**
 * Edit rows show only identity and icon, so no code is computed and no generator is created.
 */
fun bindEditItem(binding: ItemAccountEditBinding, account: Account) {
    val iconUri = account.iconUri
    val service = account.service
    val accountName = account.account
    binding.tvService.text = service
    binding.tvAccount.text = accountName
    binding.ivIcon.loadUri(iconUri)
}

fun bindAddSuccessItem(binding: ItemAccountAddSuccessBinding, account: Account) {
    val iconUri = account.iconUri
    val isNearExpiry = account.isNearExpiry()
    val otpCode = account.currentOtpCode()
    val service = account.service
    val accountName = account.account
    val remainingSeconds = remainingSeconds(account)
    val interval = account.interval

    // True only for an account with a trial expiry while the subscription is not flagged as
    // expired.
    val isTrialFunction = account.trialExpireTime != null && !AppPrefs.isSubscriptionExpired
    val expireTimeStamp = account.trialExpireTime ?: 0L
    // BaseResp.time is taken as now; the subtraction and the divisions below treat both values as
    // milliseconds.
    val currentTime = BaseResp.time;
    val expireTimeRemain = expireTimeStamp - currentTime;

    // More than one day shows a day count with one added: 1.5 days (129,600,000 ms) gives 1 + 1 =
    // 2. Between zero and a day shows hours:minutes, so 5,400,000 ms gives 01:30. Zero or less
    // shows the over-time text.
    val timeRemainStr =
        if (expireTimeRemain > 1000 * 60 * 60 * 24) {//大于1天
            getString(R.string.use_time_pattern_day, expireTimeRemain / (1000 * 60 * 60 * 24) + 1)
        } else if (expireTimeRemain > 0) {
            getString(
                R.string.use_time_pattern,
                String.format(
                    "%02d:%02d",
                    expireTimeRemain / (1000 * 60 * 60),
                    expireTimeRemain / (1000 * 60) % 60
                )
            )
        } else {
            getString(R.string.over_time)
        }

    // Parsed as (has expiry && expired) || needMask, so an account with no trial expiry sets this
    // only when needMask is set.
    val showTimeRemain =
        expireTimeStamp != 0L && expireTimeRemain <= 0 || account.needMask

    binding.tvService.text = service
    binding.tvAccount.text = accountName
    binding.ivIcon.loadUri(iconUri)
    // The third argument is showTimeRemain rather than needMask alone, so an expired trial also
    // sets it.
    binding.layoutDigits.setDigits(otpCode, isNearExpiry, showTimeRemain)
    //显示或隐藏验证码

    binding.progressBar.progressDrawable = if (isNearExpiry) {
        // The alarm drawable is used in the last seconds of a period (see isNearExpiry) and the
        // normal one otherwise; both are resolved through the application context.
        Utils.getApp().getDrawable(R.drawable.shape_count_down_alarm_bar)
    } else {
        Utils.getApp().getDrawable(R.drawable.shape_count_down_bar)
    }
    binding.progressBar.max = interval
    // Seconds left go into secondaryProgress, so the bar runs down toward zero as the period ends.
    binding.progressBar.secondaryProgress = remainingSeconds
}

/**
 * Uses the same binding logic as bindAddSuccessItem, applied to the after-login layout.
 */
fun bindAddSuccessAfterLoginItem(
    binding: ItemAccountAddSuccessAfterLoginBinding,
    account: Account
) {
    val iconUri = account.iconUri
    val isNearExpiry = account.isNearExpiry()
    val otpCode = account.currentOtpCode()
    val service = account.service
    val accountName = account.account
    val remainingSeconds = remainingSeconds(account)
    val interval = account.interval

    val isTrialFunction = account.trialExpireTime != null && !AppPrefs.isSubscriptionExpired
    val expireTimeStamp = account.trialExpireTime ?: 0L
    val currentTime = BaseResp.time;
    val expireTimeRemain = expireTimeStamp - currentTime;

    val timeRemainStr =
        if (expireTimeRemain > 1000 * 60 * 60 * 24) {//大于1天
            getString(R.string.use_time_pattern_day, expireTimeRemain / (1000 * 60 * 60 * 24) + 1)
        } else if (expireTimeRemain > 0) {
            getString(
                R.string.use_time_pattern,
                String.format(
                    "%02d:%02d",
                    expireTimeRemain / (1000 * 60 * 60),
                    expireTimeRemain / (1000 * 60) % 60
                )
            )
        } else {
            getString(R.string.over_time)
        }

    val showTimeRemain =
        expireTimeStamp != 0L && expireTimeRemain <= 0 || account.needMask

    binding.tvService.text = service
    binding.tvAccount.text = accountName
    binding.ivIcon.loadUri(iconUri)
    binding.layoutDigits.setDigits(otpCode, isNearExpiry, showTimeRemain)
    //显示或隐藏验证码

    binding.progressBar.progressDrawable = if (isNearExpiry) {
        Utils.getApp().getDrawable(R.drawable.shape_count_down_alarm_bar)
    } else {
        Utils.getApp().getDrawable(R.drawable.shape_count_down_bar)
    }
    binding.progressBar.max = interval
    binding.progressBar.secondaryProgress = remainingSeconds
}

/**
 * Main list row: the same code, digits and bar logic as the add-success rows, plus a trial expiry
 * panel.
 */
fun bindAccountItem(binding: ItemAccountBinding, account: Account) {
    val iconUri = account.iconUri
    val isNearExpiry = account.isNearExpiry()
    val otpCode = account.currentOtpCode()
    val service = account.service
    val accountName = account.account
    val remainingSeconds = remainingSeconds(account)
    val interval = account.interval

    val isTrialFunction = account.trialExpireTime != null && !AppPrefs.isSubscriptionExpired
    val expireTimeStamp = account.trialExpireTime ?: 0L
    val currentTime = BaseResp.time;
    val expireTimeRemain = expireTimeStamp - currentTime;

    val timeRemainStr =
        if (expireTimeRemain > 1000 * 60 * 60 * 24) {//大于1天
            getString(R.string.use_time_pattern_day, expireTimeRemain / (1000 * 60 * 60 * 24) + 1)
        } else if (expireTimeRemain > 0) {
            getString(
                R.string.use_time_pattern,
                String.format(
                    "%02d:%02d",
                    expireTimeRemain / (1000 * 60 * 60),
                    expireTimeRemain / (1000 * 60) % 60
                )
            )
        } else {
            getString(R.string.over_time)
        }

    val showTimeRemain =
        expireTimeStamp != 0L && expireTimeRemain <= 0 || account.needMask


    binding.tvService.text = service
    binding.tvAccount.text = accountName
    binding.ivIcon.loadUri(iconUri)
    binding.layoutDigits.setDigits(otpCode, isNearExpiry, showTimeRemain)
    //显示或隐藏验证码

    binding.progressBar.progressDrawable = if (isNearExpiry) {
        Utils.getApp().getDrawable(R.drawable.shape_count_down_alarm_bar)
    } else {
        Utils.getApp().getDrawable(R.drawable.shape_count_down_bar)
    }
    binding.progressBar.max = interval
    binding.progressBar.secondaryProgress = remainingSeconds

    // The panel shows only for trial accounts and displays the time string chosen above.
    binding.layoutExpireTime.visibility = if (isTrialFunction) View.VISIBLE else View.GONE
    binding.itemTvExpireTime.text = timeRemainStr
}

/**
 * Returns dashes for a key that fails secretKeyRegex, asterisks for a masked account, and
 * otherwise the current TOTP code zero-padded to its length. In every branch, any digits value
 * other than 8 gives six characters, which matches the builder's fallback to 6.
 */
fun Account.currentOtpCode(): String {

    if (!secretKey.matches(secretKeyRegex)) {
        if (digits == 6 || digits != 8) {
            return "------"
        }
        return "--------"
    }

    if (needMask) {
        if (digits == 6 || digits != 8) {
            return "******"
        }
        return "********"
    }

    // The key joins secretId, secretKey and every setting the generator is built from, so each
    // distinct combination gets its own generator.
    val cacheKey = secretId + secretKey + algorithm + interval + digits
    return if (otpCache.containsKey(cacheKey)) {
        val code = otpCache[cacheKey]!!.getTotpPassword(secretKey)
        // Zero-pads the numeric code, so 4213 with six digits becomes 004213.
        String.format("%0${if (digits == 6 || digits != 8) 6 else 8}d", code)
    } else {
        // On first use of a key, algorithm 1, 2 and 3 select SHA1, SHA256 and SHA512, and any
        // other value falls back to SHA1. The interval in seconds becomes the time step in
        // milliseconds, so 30 gives 30000.
        val config = GoogleAuthenticatorConfig.GoogleAuthenticatorConfigBuilder()
            .setHmacHashFunction(
                when (algorithm) {
                    1 -> HmacHashFunction.HmacSHA1
                    2 -> HmacHashFunction.HmacSHA256
                    3 -> HmacHashFunction.HmacSHA512
                    else -> HmacHashFunction.HmacSHA1
                }
            )
            .setCodeDigits(
                when (digits) {
                    6 -> 6
                    8 -> 8
                    else -> 6
                }
            )
            .setTimeStepSizeInMillis(TimeUnit.SECONDS.toMillis(interval.toLong()))
            .build()

        otpCache[cacheKey] = GoogleAuthenticator(config)

        val code = otpCache[cacheKey]!!.getTotpPassword(secretKey)
        String.format("%0${if (digits == 6 || digits != 8) 6 else 8}d", code)
    }
}

/**
 * Scales the seconds left onto 0..30 steps for the ring icon: 15 seconds of a 30-second period
 * gives 15, and 30 seconds of a 60-second period also gives 30*30/60 = 15.
 */
fun getRingIcon(account: Account): Bitmap? {
    val ringStep = remainingSeconds(account) * 30 / account.interval
    return SystemIconManager.createRingIcon(ringStep, account.isNearExpiry())
}

/**
 * True in the last six seconds of a period, when remainingSeconds is between 6 and 1.
 */
fun Account.isNearExpiry(): Boolean {
    return remainingSeconds(this) < 7
}

/**
 * Returns the seconds left in the current period, from interval down to 1. At epoch second
 * 1,000,000,015 with a 30-second interval, 15 seconds have elapsed and 15 remain. A failure such
 * as a zero interval is logged and gives 30.
 */
fun remainingSeconds(account: Account): Int {
    return runCatching {
        val elapsedSeconds = System.currentTimeMillis() / 1000 % account.interval
        return@runCatching account.interval.toInt() - elapsedSeconds.toInt()
    }.getOrElse {
        LogManager.writeLog(it.message.toString())
        return@getOrElse 30
    }
}

/**
 * Gives the same countdown as remainingSeconds, formatted as mm:ss, so 75 seconds left gives
 * 01:15; failures are logged and give 00:30.
 */
fun remainingTime(account: Account): String {
    return runCatching {
        val elapsedSeconds = System.currentTimeMillis() / 1000 % account.interval
        val secondsLeft = account.interval.toInt() - elapsedSeconds.toInt()
        return@runCatching String.format("%02d:%02d", secondsLeft / 60, secondsLeft % 60)
    }.getOrElse {
        LogManager.writeLog(it.message.toString())
        return@getOrElse "00:30"
    }
}

/**
 * Accepts one or more ASCII letters, digits or '=' and nothing else, so a key containing spaces or
 * other symbols makes currentOtpCode show dashes.
 */
val secretKeyRegex = Regex("^[A-Za-z0-9=]+\$")

/**
 * Looks up an already-cached icon by the icon URI string, or under the literal key "null" when
 * that string is empty. Returns null when nothing is cached; it never loads or stores an image
 * itself.
 */
fun getIconBitmap(account: Account): Bitmap? {
    val imageCache = CacheDoubleUtils.getInstance();
    if (account.iconUri.toString().isNotEmpty()) {
        val bitmap = imageCache.getBitmap(account.iconUri.toString())
        if (bitmap != null) {
            return bitmap;
        }
    } else {
        val bitmap = imageCache.getBitmap("null")
        if (bitmap != null) {
            return bitmap;
        }
    }

    return null;
}
