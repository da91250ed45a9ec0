/*
 * Holds one shared set of boolean display flags. They come from a server response that
 * LiveViewModel's hideConfig LiveData delivers, with a local database copy used as a fallback. On
 * success the flags are copied from HideConfigInfo and the stored row is replaced on an IO
 * coroutine. On failure the stored row is read back on an IO coroutine and the server message is
 * shown. Callers get the single object from getInstance and call init with a Context that is both
 * a ViewModelStoreOwner and a LifecycleOwner, such as an activity, or the casts throw.
 */
package os.imlive.miyin.util

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.image.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import os.imlive.miyin.data.db.HideConfigDataBase
import os.imlive.miyin.data.model.HideConfigDataInfo
import os.imlive.miyin.data.model.HideConfigInfo
import os.imlive.miyin.vm.LiveViewModel

class HideConfigUtil {
    /**
     * Every flag stays false until init receives a successful response or finds a stored row.
     */
    var intimateListVal = false
    var intimateListEntrance = false
    var intimateListRules = false
    var liveContributeVal = false
    var liveContributeEntrance = false
    var liveGuardEntrance = false
    var liveGuardRules = false
    var roomPopListEntrance = false
    var roomContributeVal = false
    var unionContributeInfoVal = false
    var livePkSeats = false
    var roomMikeCount = false
    var liveGuardVal = false
    var unionLiveContributeRules = false
    var unionLivePopListRules = false
    fun init (context: Context, a1:(()->Unit)?) {
        // ViewModelProvider returns the LiveViewModel already kept in this owner's store, so this
        // observer sees the same hideConfig emissions as other users of that store.
        val vm = ViewModelProvider(context as ViewModelStoreOwner)[LiveViewModel::class.java]
        val hideConfigDataBase = HideConfigDataBase.getInstance(context)
        // The observer runs on the main thread for each emission while the owner is at least
        // started.
        vm.hideConfig.observe(context as LifecycleOwner)
        { r ->
            if (r.succeed()) {
                // A successful result is assumed to carry a HideConfigInfo; any other type makes
                // this cast throw.
                val data = r.data as HideConfigInfo
                intimateListVal = data.isIntimateListVal
                intimateListEntrance = data.isIntimateListEntrance
                intimateListRules = data.isIntimateListRules
                liveContributeVal = data.isLiveContributeVal
                liveContributeEntrance = data.isLiveContributeEntrance
                liveGuardEntrance = data.isLiveGuardEntrance
                liveGuardRules = data.isLiveGuardRules
                roomPopListEntrance = data.isRoomPopListEntrance
                roomContributeVal = data.isRoomContributeVal
                unionContributeInfoVal = data.isUnionContributeInfoVal
                livePkSeats = data.isLivePkSeats
                roomMikeCount = data.isRoomMikeCount
                liveGuardVal = data.isLiveGuardVal
                // Deleting before inserting leaves the fresh config as the only row this code
                // writes, which is the row the fallback reads as data[0].
                GlobalScope.launch(Dispatchers.IO) {
                    hideConfigDataBase.hideConfigDao().deleteAllConfig()
                    hideConfigDataBase.hideConfigDao().insertConfig(HideConfigDataInfo(data))
                }
            } else {
                GlobalScope.launch(Dispatchers.IO) {
                    val data = hideConfigDataBase.hideConfigDao().getConfig()
                    // With an empty table, as before any successful response, the flags keep their
                    // current values.
                    if (data.isNotEmpty()) {
                        // Stored columns are integers, and only 1 maps to true: 1 gives true,
                        // while 0 or 2 give false.
                        intimateListVal = data[0].intimateListVal == 1
                        intimateListEntrance = data[0].intimateListEntrance == 1
                        intimateListRules = data[0].intimateListRules == 1
                        liveContributeVal = data[0].liveContributeVal == 1
                        liveContributeEntrance = data[0].liveContributeEntrance == 1
                        liveGuardEntrance = data[0].liveGuardEntrance == 1
                        liveGuardRules = data[0].liveGuardRules == 1
                        roomPopListEntrance = data[0].roomPopListEntrance == 1
                        roomContributeVal = data[0].roomContributeVal == 1
                        unionContributeInfoVal = data[0].unionContributeInfoVal == 1
                        livePkSeats = data[0].livePkSeats == 1
                        roomMikeCount = data[0].roomMikeCount == 1
                        liveGuardVal = data[0].liveGuardVal == 1
                    }
                }
                // The toast is shown at once and does not wait for the stored row to load.
                ToastUtil.show(r.msg)
            }
            // The callback runs for both outcomes, but on failure it may run before the IO
            // coroutine has assigned the stored flags.
            a1?.invoke()
        }

    }

    companion object {
        private var instance: HideConfigUtil? = null
        /**
         * The object is created on the first call, and later calls return that same object.
         */
        fun getInstance(): HideConfigUtil {
            if (instance == null) {
                instance = HideConfigUtil()
            }
            return instance!!
        }
    }
}
