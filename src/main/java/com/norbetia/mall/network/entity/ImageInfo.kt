/*
 * Parcelable pair of a URL and an optional Bitmap. writeToParcel and CREATOR must agree on order:
 * the URL string, then an int flag, then bitmap data only when the flag is 1.
 */
package com.norbetia.mall.network.entity

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

data class ImageInfo(var url: String, var bitmap: Bitmap?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        // A presence flag precedes the bitmap data
        val bitmap = this.bitmap
        if (bitmap != null) {
            parcel.writeInt(1)
            bitmap.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageInfo> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Arguments evaluate left to right, matching write order: the URL, then the flag,
                // then the bitmap only when the flag is nonzero.
                ImageInfo(readString()!!, if (readInt() != 0) Bitmap.CREATOR.createFromParcel(this) else null)
            }


            override fun newArray(size: Int): Array<ImageInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
