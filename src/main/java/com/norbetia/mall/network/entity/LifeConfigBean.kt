/*
 * Carries the extra parameters added to life-service URL requests and flattens them into an
 * Android Parcel. writeToParcel writes three strings, then an int flag and, only if present, the
 * LifeParams, and createFromParcel must read them back in exactly that order.
 */
package com.norbetia.mall.network.entity

import android.os.Parcel
import android.os.Parcelable

//生活服务url额外请求添加的模型类
data class LifeConfigBean(
    var utmSource: String,
    var utmMedium: String,
    var promotionId: String,
    var meiGroupApiCommonParam: LifeParams?
) : Parcelable{
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(utmSource)
            writeString(utmMedium)
            writeString(promotionId)
            // 1 标记后面跟着 LifeParams 数据，0 表示为空
            if (meiGroupApiCommonParam != null) {
                writeInt(1)
                // The LifeParams fields follow the flag directly, so LifeParams.CREATOR must
                // consume exactly what this call writes for the parcel to stay aligned.
                meiGroupApiCommonParam!!.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
        }
    }

    class Creator : Parcelable.Creator<LifeConfigBean> {
        /**
         * The !! calls are safe against data from writeToParcel, since the non-null string fields
         * are never written as null.
         */
        override fun createFromParcel(parcel: Parcel) = LifeConfigBean(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() != 0) LifeParams.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<LifeConfigBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LifeConfigBean> = Creator()
    }
}
