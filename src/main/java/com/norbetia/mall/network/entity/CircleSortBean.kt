/*
 * A category tree node that can be passed through a Parcel. writeToParcel and Creator must keep
 * the same field order, and child nodes are written recursively after their count.
 */
package com.norbetia.mall.network.entity

import android.os.Parcel
import android.os.Parcelable

data class CircleSortBean(var id: String, var parentId: String, var name: String, var itemSelected: Boolean, var shareMomentCategoryTreeList: ArrayList<CircleSortBean>): Parcelable {

    class Creator : Parcelable.Creator<CircleSortBean> {
        override fun createFromParcel(source: Parcel): CircleSortBean {
            // Reads in the order writeToParcel writes: three strings, a 0/1 flag, then a child
            // count and that many nested nodes. A null string read makes !! throw.
            return CircleSortBean(source.readString()!!, source.readString()!!, source.readString()!!, source.readInt() != 0, source.run { readInt().let { count -> ArrayList<CircleSortBean>(count).apply {
                repeat(count) { add(CircleSortBean.CREATOR.createFromParcel(source)) }
            }}})
        }

        override fun newArray(size: Int): Array<CircleSortBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CircleSortBean> = Creator()
    }

    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(parentId)
        dest.writeString(name)
        dest.writeInt(if(itemSelected) 1 else  0)
        // The count goes before the children so createFromParcel knows how many nodes to read, for
        // example 2 followed by two nested records.
        dest.writeInt(shareMomentCategoryTreeList.size)
        shareMomentCategoryTreeList.forEach {
            it.writeToParcel(dest,0)
        }
    }

}
