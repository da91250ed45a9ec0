/*
 * Holds red-pack details that Gson fills from the annotated JSON keys, and flattens them into an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must walk the fields in the same
 * order with the same markers. Each nullable list or prize gets an int flag, 0 for null and 1 for
 * present, and a list then gives its size followed by each element's own parcel data. The Boolean
 * goes as an int. Nested prizes and tasks are rebuilt by their own CREATOR, so any change to their
 * layout also changes this one.
 */
package os.imlive.miyin.data.http.param

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import os.imlive.miyin.data.model.UserBase

data class RedpackInfoVo(

    @SerializedName("prizeList")
    var prizeList: MutableList<RedpackPrizeVo>? = arrayListOf(),

    @SerializedName("redPackId")
    var redPackId: Long = 0L,

    @SerializedName("task")
    var task: ArrayList<RedpackTaskVo>? = arrayListOf(),

    @SerializedName("type")
    var type: Int = 0,

    @SerializedName("user")
    var user: UserBase? = null,

    @SerializedName("waitSeconds")
    var waitSeconds: Long = 0L, //提前结束等待时间

    @SerializedName("countdownSeconds")
    var countdownSeconds: Long = 0L, //提前结束惩罚等待秒数

    @SerializedName("taskSkip")
    var taskSkip: Boolean = false, //是否可以跳过新人任务

    @SerializedName("obtainPrize")
    var obtainPrize: RedpackPrizeVo? = null, //奖品&礼物信息


) : Parcelable{

    /**
     * A null prize list is written as a single 0; otherwise it is 1, the size, then each prize.
     * Two prizes give 1, 2, prize, prize, and an empty list gives 1, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val item = prizeList
        if (item == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(item.size)
            for (a in item) {
                a.writeToParcel(dest, flags)
            }
        }

        // From here on, the write order must match the argument order read back in
        // createFromParcel; swapping any two writes shifts every later read.
        with(dest) {
            writeLong(redPackId)
            val item2 = task
            if(item2 == null) writeInt(0) else {
                writeInt(1)
                writeInt(item2.size)
                for (t in item2) {
                    t.writeToParcel(dest, flags)
                }
            }
            writeInt(type)
            // writeParcelable stores the user's class along with its data, so the reader can
            // rebuild it with the class loader it is given.
            writeParcelable(user, flags)
            writeLong(waitSeconds)
            writeLong(countdownSeconds)
            writeInt(if (taskSkip) 1 else 0)
            // The flag 1 comes before the prize fields only when a prize is present, so a null
            // prize costs a single int.
            if (obtainPrize == null) {
                writeInt(0)
            } else {
                writeInt(1)
                obtainPrize?.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedpackInfoVo> =
            object : Parcelable.Creator<RedpackInfoVo> {
                override fun createFromParcel(source: Parcel): RedpackInfoVo {
                    // a 0 flag marks a null list / prize
                    return RedpackInfoVo(
                        if (source.readInt() == 0) {
                            null
                        } else {
                            ArrayList<RedpackPrizeVo>().apply {
                                val len = source.readInt()
                                for (i in 0 until len) {
                                    // Elements are built one after another from the same Parcel
                                    // position, so each prize must consume exactly what its
                                    // writeToParcel wrote.
                                    add(RedpackPrizeVo.CREATOR.createFromParcel(source))
                                }
                            }
                        },
                        source.readLong(),
                        if (source.readInt() == 0) {
                            null
                        } else {
                            ArrayList<RedpackTaskVo>().apply {
                                val len = source.readInt()
                                for (i in 0 until len) {
                                    add(RedpackTaskVo.CREATOR.createFromParcel(source))
                                }
                            }
                        },
                        source.readInt(),
                        source.readParcelable<UserBase>(RedpackInfoVo::class.java.classLoader),
                        source.readLong(),
                        source.readLong(),
                        source.readInt() != 0,
                        if (source.readInt() != 0) {
                            RedpackPrizeVo.CREATOR.createFromParcel(source)
                        } else {
                            null
                        },
                    )
                }

                override fun newArray(size: Int): Array<RedpackInfoVo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
