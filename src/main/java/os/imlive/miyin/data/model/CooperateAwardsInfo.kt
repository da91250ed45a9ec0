/*
 * Groups a count of awarded people with a list of prize entries and flattens both into one Parcel.
 * The list is written as its size followed by each element's own fields, and createFromParcel
 * reads that size to know how many elements to rebuild.
 */
package os.imlive.miyin.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

@SuppressLint("ParcelCreator")
data class CooperateAwardsInfo(
        val awardPersonNum: Long,
        val cooperateAwardVos: List<CooperateAwardVo>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(awardPersonNum)
        // The count goes ahead of the elements because the reader has no other way to find where
        // the list ends.
        dest.writeInt(cooperateAwardVos.size)
        // The elements are written inline with no class marker, so only CooperateAwardVo records
        // can be read back here.
        cooperateAwardVos.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<CooperateAwardsInfo> {
        override fun createFromParcel(parcel: Parcel): CooperateAwardsInfo {
            // For example, two prizes give a long, then the int 2, then two records of string,
            // string, int, string, and the loop below reads exactly two of them.
            return CooperateAwardsInfo(
                    parcel.readLong(),
                    parcel.readInt().let { size ->
                        ArrayList<CooperateAwardVo>(size).also {
                            (0 until size).forEach { _ ->
                                it.add(CooperateAwardVo.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<CooperateAwardsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
