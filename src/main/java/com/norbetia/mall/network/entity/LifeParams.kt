/*
 * Holds five non-null request strings and implements Parcelable by hand so they can travel inside
 * an Intent or Bundle. writeToParcel and createFromParcel must keep the same field order, because
 * a Parcel is read back in sequence.
 */
package com.norbetia.mall.network.entity

import android.os.Parcel
import android.os.Parcelable

data class LifeParams(
    var requestId : String,
    var utmSource : String,
    var version : String,
    var accessToken : String,
    var timestamp : String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requestId)
        parcel.writeString(utmSource)
        parcel.writeString(version)
        parcel.writeString(accessToken)
        parcel.writeString(timestamp)
    }

    companion object CREATOR : Parcelable.Creator<LifeParams> {
        /**
         * Each readString result is forced non-null with !!, so a parcel holding a null field
         * throws here.
         */
        override fun createFromParcel(parcel: Parcel): LifeParams {
            return LifeParams(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LifeParams?> {
            return arrayOfNulls(size)
        }
    }

}
