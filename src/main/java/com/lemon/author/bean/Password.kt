/*
 * Carries one password between screens as a Parcelable. writeToParcel writes eight strings and the
 * Parcel constructor reads them back in the same order, so the two lists must change together.
 * CREATOR rebuilds instances through that constructor.
 */
package com.lemon.author.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One saved password. type is "APP", "WEB", "CARD", "GAME", "EMAIL", "OTHER" or "BANK_CARD";
 * imageUrl is the uploaded picture.
 */
data class Password(
    val id: String? = null,
    val name: String? = null,
    val account: String? = null,
    val password: String? = null,
    val websiteUrl: String? = null,
    val remark: String? = null,
    val type: String? = null,
    val imageUrl: String? = null,
) : Parcelable {

    /**
     * Parcels carry no field names, so any field reordered here but not in writeToParcel would
     * move values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(account)
        parcel.writeString(password)
        parcel.writeString(websiteUrl)
        parcel.writeString(remark)
        parcel.writeString(type)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives Password the static CREATOR field that the Parcelable
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<Password> {
        override fun createFromParcel(parcel: Parcel): Password = Password(parcel)

        /**
         * The array's slots start as null.
         */
        override fun newArray(size: Int): Array<Password?> = arrayOfNulls(size)
    }
}
