package com.lemon.author.http.response

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * One OTP secret, as the server sends it and as the local store keeps it. Every parameter has a
 * default, so Gson builds it through the no-argument constructor.
 * algorithm: 1 SHA1, 2 SHA256, 3 SHA512; interval in seconds; widgetId 0 means no widget;
 * isDeleted 0/1 with deleteTime in epoch ms. needMask is set on the client only.
 */
data class Account(
    var secretId: String = "",
    val secretKey: String = "",
    val backupCode: String? = null,
    val algorithm: Int = 1,
    val digits: Int = 6,
    val interval: Int = 30,
    val service: String = "",
    val account: String = "",
    var iconUri: Uri? = null,
    var needMask: Boolean = false,
    val trialExpireTime: Long? = null,
    var widgetId: Int = 0,
    var widgetEnable: Boolean = false,
    var sortValue: Int = 0,
    var isDeleted: Int = 0,
    var deleteTime: Long = 0,
) : Parcelable {

    // The icon travels as its string form.
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString()?.let { Uri.parse(it) },
        parcel.readInt() == 1,
        parcel.readValue(Long::class.java.classLoader) as Long?,
        parcel.readInt(),
        parcel.readInt() == 1,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(secretId)
        parcel.writeString(secretKey)
        parcel.writeString(backupCode)
        parcel.writeInt(algorithm)
        parcel.writeInt(digits)
        parcel.writeInt(interval)
        parcel.writeString(service)
        parcel.writeString(account)
        parcel.writeString(iconUri?.toString())
        parcel.writeInt(if (needMask) 1 else 0)
        parcel.writeValue(trialExpireTime)
        parcel.writeInt(widgetId)
        parcel.writeInt(if (widgetEnable) 1 else 0)
        parcel.writeInt(sortValue)
        parcel.writeInt(isDeleted)
        parcel.writeLong(deleteTime)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account = Account(parcel)

        override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)
    }
}
