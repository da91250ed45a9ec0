/*
 * Routes the user into a live room or a mic-queue hall from several kinds of source data: an
 * anchor, an anchor list, a gift-rank row, an invite record or a bare uid. Each entry first runs a
 * gate check that reads global flags on FloatingApplication (isLiveVoice, isLivePush, anchorUid,
 * unLiveId) and the logged-in user, showing a toast and stopping when entry is refused. Passing
 * entries put their work in a block handed to context.checkRoomState. Inside that block they close
 * the current LivePlayActivity or LiveUnionActivity, subscribe TopicSubscriber to the anchor's
 * live topic, and only then start the new screen. The uid overloads first fetch the anchor from
 * AnchorService and observe the reply on a LifecycleOwner; realStart holds the shared start steps
 * for them and for the family-member entry.
 */
package os.imlive.miyin.ui.live

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner

import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.http.ServiceFactory
import os.imlive.miyin.data.http.param.AnchorParam
import os.imlive.miyin.data.http.param.BaseParam
import os.imlive.miyin.data.http.service.AnchorService
import os.imlive.miyin.data.im.topic.TopicSubscriber
import os.imlive.miyin.data.model.Anchor
import os.imlive.miyin.data.model.GiftFunctionInfo
import os.imlive.miyin.data.model.GiftRank
import os.imlive.miyin.data.model.InviteRewardRecordInfo
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.ui.live.activity.LivePlayActivity
import os.imlive.miyin.ui.live.activity.LiveUnionActivity
import os.imlive.miyin.ui.live.util.checkRoomState
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity
import os.imlive.miyin.util.HideConfigUtil
import os.imlive.miyin.vm.UserViewModel

/**
 * Holder for the entry helpers: every method sits in the companion object and is reached
 * statically, and the instance itself holds only the lateinit userViewModel field.
 */
@Suppress("unused")
class EnterLiveUtils {
    /**
     * Lateinit with no initializer here; reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userViewModel: UserViewModel

    companion object {

        /**
         * Gate used by most entries: the checks run in fixed order (voice link, pushing, already
         * in this anchor's room, own room), and the first one that matches shows its toast and
         * returns false. A null anchor reaches here as uid 0, so if anchorUid is also 0 the call
         * stops with the in-live toast.
         */
        @JvmStatic
        fun judgeState(uid: Long): Boolean {
            if (FloatingApplication.getInstance().isLiveVoice) {
                FloatingApplication.getInstance().showToast(R.string.forbidden_to_switch_broadcast_rooms_in_lianmai)
                return false
            }
            if (FloatingApplication.getInstance().isLivePush) {
                FloatingApplication.getInstance().showToast(R.string.live_push_current)
                return false
            }
            if (uid == FloatingApplication.getInstance().anchorUid) {
                FloatingApplication.getInstance().showToast(R.string.in_live_current)
                return false
            }
            if (UserManager.getInstance().user != null && UserManager.getInstance().user!!.uid == uid) {
                FloatingApplication.getInstance().showToast(R.string.enter_self_live)
                return false
            }
            return true
        }

        /**
         * Same checks and order as judgeState, except that asking for the room already recorded in
         * anchorUid returns false silently, with no toast.
         */
        fun judge2State(uid: Long): Boolean {
            if (FloatingApplication.getInstance().isLiveVoice) {
                FloatingApplication.getInstance().showToast(R.string.forbidden_to_switch_broadcast_rooms_in_lianmai)
                return false
            }
            if (FloatingApplication.getInstance().isLivePush) {
                FloatingApplication.getInstance().showToast(R.string.live_push_current)
                return false
            }
            if (uid == FloatingApplication.getInstance().anchorUid) {
                return false
            }
            if (UserManager.getInstance().user != null && UserManager.getInstance().user!!.uid == uid) {
                FloatingApplication.getInstance().showToast(R.string.enter_self_live)
                return false
            }
            return true
        }


        /**
         * 进入直播间
         * @param context
         * @param anchor
         */
        @JvmStatic
        fun enterLivePlay(context: Context, anchor: Anchor?) {
            // A missing anchor or userBase becomes uid 0; the gate still runs, but the block below
            // then starts nothing because userBase is null.
            val uid = anchor?.userBase?.uid ?: 0L
            if (judgeState(uid)) {
                context.checkRoomState(-1L, true) {
                    if (anchor?.userBase != null) {
                        // Only finish() is called on the current room here, whereas the list, rank
                        // and invite entries call finishLive() before finish().
                        if (context is LivePlayActivity) {
                            context.finish()
                        }
                        // The live topic is subscribed before the room screen starts, in every
                        // entry of this class.
                        TopicSubscriber.subLiveTopic(anchor.userBase.uid)
                        context.startActivity(
                            LivePlayActivity.newIntent(
                                context,
                                anchor
                            )
                        )
                    }

                }
            }
        }



        /**
         * 进入直播间
         * @param context
         * @param anchor
         */
        private fun realStart(context: Context, anchor: Anchor?, intent: Intent) {
            // Nothing happens unless the anchor has live data: no room is closed, no topic is
            // subscribed and no screen starts.
            if (anchor?.live != null) {
                val isLivePlay = context is LivePlayActivity
                var activity: LivePlayActivity? =
                    FloatingApplication.getInstance().getActivity(LivePlayActivity::class.java)
                if (activity != null) {
                    //先结束已打开的直播间
                    activity.finishLive()
                    // When called from a LivePlayActivity the found instance is only finished.
                    // From elsewhere, LivePlayActivity entries are removed and the found instance
                    // is finished as well.
                    if (isLivePlay) {
                        activity.finish()
                    } else {
                        FloatingApplication.getInstance().removeWhile(LivePlayActivity::class.java)
                        activity.finish()
                    }
                }
                TopicSubscriber.subLiveTopic(anchor.userBase.uid)
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                // Activity, such as an application context.
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }

        /**
         * 进入直播间
         * @param context
         * @param anchor
         * @param position
         * @param anchorList
         */
        @JvmStatic
        fun enterLivePlay(
            context: Context,
            anchor: Anchor?,
            position: Int,
            anchorList: List<Anchor>
        ) {
            val uid = anchor?.userBase?.uid ?: 0L
            // Uses judge2State, so tapping the current room's anchor in a list is ignored without
            // a toast.
            if (judge2State(uid)) {
                context.checkRoomState(-1L, true) {
                    Log.e("AnchorSize", "" + anchorList.size)
                    // All the steps below wait for HideConfigUtil's init callback, so nothing is
                    // closed or started until that callback fires.
                    HideConfigUtil.getInstance().init(context) {
                        if (anchor?.userBase != null) {
                            if (context is LivePlayActivity) {
                                context.finishLive()
                                context.finish()
                            }
                            TopicSubscriber.subLiveTopic(anchor.userBase.uid)
                            // Records the entered anchor so later judgeState, judge2State or
                            // enterState calls for the same uid are refused; the other entries
                            // here do not set anchorUid.
                            FloatingApplication.getInstance().anchorUid = anchor.userBase.uid
                            // With 0 or 1 anchors only the single anchor goes into the intent;
                            // with 2 or more a new ArrayList copy plus the position go in, e.g. a
                            // list of 3 with position 1 passes all three and 1.
                            if (anchorList.size < 2) {
                                context.startActivity(
                                    LivePlayActivity.newIntent(
                                        context,
                                        anchor
                                    )
                                )
                            } else {
                                context.startActivity(
                                    LivePlayActivity.newIntent(
                                        context,
                                        anchor,
                                        ArrayList(anchorList),
                                        position
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Fetches the anchor by uid and opens the room only when the reply has userBase and no
         * live data. owner must be non-null, since owner!! throws a NullPointerException when the
         * observe call runs.
         */
        @JvmStatic
        fun enterBlackLivePlay(context: Context, owner : LifecycleOwner?, uid: Long) {
            if (judgeState(uid)) {
                context.checkRoomState(-1L, true) {
                    val userViewModel = ServiceFactory.create(AnchorService::class.java).fetchAnchor(BaseParam(AnchorParam(uid)))
                    userViewModel.observe(owner!!) {
                        if (it.succeed()) {
                            val anchor = it.data
                            // This condition is the reverse of realStart, which needs live data:
                            // here an anchor that is currently live is skipped without any
                            // message.
                            if (anchor.userBase != null && anchor.live == null) {
                                if (context is LivePlayActivity) {
                                    context.finish()
                                }
                                TopicSubscriber.subLiveTopic(anchor.userBase.uid)
                                context.startActivity(
                                    LivePlayActivity.newIntent(
                                        context,
                                        anchor
                                    )
                                )
                            }
                        } else {
                            // On a failed fetch the server message is shown and no room is opened.
                            FloatingApplication.getInstance().showToast(it.msg)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun enterBlackLivePlay(context: Context, anchor: Anchor?) {
            val uid = anchor?.userBase?.uid ?: 0L
            // enterState has no own-uid check, so this entry lets users open a room under their
            // own uid.
            if (enterState(uid)) {
                context.checkRoomState(-1L, true) {
                    if (anchor?.userBase != null) {
                        if (context is LivePlayActivity) {
                            context.finish()
                        }
                        TopicSubscriber.subLiveTopic(anchor.userBase.uid)
                        context.startActivity(
                            LivePlayActivity.newIntent(
                                context,
                                anchor
                            )
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun anchorState(uid: Long): Boolean {
            if (FloatingApplication.getInstance().isLiveVoice) {
                FloatingApplication.getInstance().showToast(R.string.forbidden_to_switch_broadcast_rooms_in_lianmai)
                return false
            }
            if (FloatingApplication.getInstance().isLivePush) {
                FloatingApplication.getInstance().showToast(R.string.live_push_current)
                return false
            }
            if (UserManager.getInstance().user != null && UserManager.getInstance().user!!.uid == uid) {
                FloatingApplication.getInstance().showToast(R.string.enter_self_live)
                return false
            }
            return true
        }

        /**
         * The first three checks of judgeState in the same order, with the same toasts.
         */
        private fun enterState(uid: Long): Boolean {
            if (FloatingApplication.getInstance().isLiveVoice) {
                FloatingApplication.getInstance().showToast(R.string.forbidden_to_switch_broadcast_rooms_in_lianmai)
                return false
            }
            if (FloatingApplication.getInstance().isLivePush) {
                FloatingApplication.getInstance().showToast(R.string.live_push_current)
                return false
            }
            if (uid == FloatingApplication.getInstance().anchorUid) {
                FloatingApplication.getInstance().showToast(R.string.in_live_current)
                return false
            }
            return true
        }

        /**
         * 进入直播间
         * @param context
         * @param rank
         */
        @JvmStatic
        fun enterLivePlay(context: Context, rank: GiftRank?) {
            // A null rank or null user does nothing. A rank without live data opens the user's
            // profile through the "uid" extra, with no gate check.
            if (rank != null && rank.user != null) {
                if (rank.live == null) {
                    val intent = Intent(context, UserInfoActivity::class.java)
                    intent.putExtra("uid", rank.user.uid)
                    context.startActivity(intent)
                } else {
                    if (judgeState(rank.user.uid)) {
                        context.checkRoomState(-1L, true) {
                            // A positive liveId attaches the live data to the new Anchor;
                            // otherwise the room opens with only the user and relation set.
                            if (rank.live.liveId > 0) {
                                val anchor = Anchor()
                                anchor.userBase = rank.user
                                anchor.live = rank.live
                                anchor.relation = rank.relation
                                if (context is LivePlayActivity) {
                                    context.finishLive()
                                    context.finish()
                                }
                                TopicSubscriber.subLiveTopic(anchor.userBase.uid)
                                context.startActivity(
                                    LivePlayActivity.newIntent(
                                        context,
                                        anchor
                                    )
                                )
                            } else {
                                val anchor = Anchor()
                                anchor.userBase = rank.user
                                anchor.relation = rank.relation
                                if (context is LivePlayActivity) {
                                    context.finishLive()
                                    context.finish()
                                }
                                TopicSubscriber.subLiveTopic(anchor.userBase.uid)
                                context.startActivity(
                                    LivePlayActivity.newIntent(
                                        context,
                                        anchor
                                    )
                                )
                            }

                        }
                    }
                }
            }
        }

        /**
         * 进入直播间
         * @param context
         * @param info
         */
        @JvmStatic
        fun enterLivePlay(context: Context, info: InviteRewardRecordInfo?) {
            // Same flow as the gift-rank entry, but live data is always attached when present,
            // there is no liveId test and no relation is copied.
            if (info != null && info.user != null) {
                if (info.live == null) {
                    val intent = Intent(context, UserInfoActivity::class.java)
                    intent.putExtra("uid", info.user.uid)
                    context.startActivity(intent)
                } else {

                    if (judgeState(info.user.uid)) {
                        context.checkRoomState(-1L, true) {
                            val anchor = Anchor()
                            anchor.userBase = info.user
                            anchor.live = info.live
                            if (context is LivePlayActivity) {
                                context.finishLive()
                                context.finish()
                            }
                            TopicSubscriber.subLiveTopic(anchor.userBase.uid)
                            context.startActivity(
                                LivePlayActivity.newIntent(
                                    context,
                                    anchor
                                )
                            )
                        }
                    }
                }
            }
        }

        /**
         * 进入排麦厅
         * @param context
         * @param lid
         */
        @JvmStatic
        fun enterLiveUnion(context: Context, lid: Long) {
            // A lid of 0 or less returns silently; asking for the hall already recorded in
            // unLiveId shows a toast from enterUnionJudge and stops.
            if (lid <= 0 || !enterUnionJudge(lid)) return
            // Unlike the other entries, this one passes the hall id and its own prompt text to
            // checkRoomState instead of -1L.
            context.checkRoomState(lid, true, "是否立即退出当前房间 并进入排麦厅？") {
                // The current hall screen is exited first so that only one LiveUnionActivity holds
                // a hall.
                if (context is LiveUnionActivity) {
                    context.exit()
                }
                // The hall starts only after HideConfigUtil's init callback fires.
                HideConfigUtil.getInstance().init(context) {
                    LiveUnionActivity.start(context, lid)
                }
            }
        }

        /**
         * 进入排麦厅
         * @param context
         * @param lid
         */
        @JvmStatic
        fun enterLiveUnion(context: Context, lid: Long, info: GiftFunctionInfo?,url :String?) {
            if (lid <= 0 || !enterUnionJudge(lid)) return
            // Uses -1L and the default prompt, skips the HideConfigUtil init and forwards info and
            // url to the hall screen.
            context.checkRoomState(-1L, true) {
                if (context is LiveUnionActivity) {
                    context.exit()
                }
                LiveUnionActivity.start(context, lid, info,url)
            }
        }

        @JvmStatic
        fun enterLivePlay(context: Context, lifecycleOwner: LifecycleOwner?, uid: Long){
            if (judgeState(uid)) {
                // checkRoomState gets the target uid here, while most other entries pass -1L.
                context.checkRoomState(uid, true) {
                    val userViewModel = ServiceFactory.create(AnchorService::class.java).fetchAnchor(BaseParam(AnchorParam(uid)))
                    // lifecycleOwner must be non-null, since lifecycleOwner!! throws. A successful
                    // reply still opens nothing unless realStart finds live data.
                    userViewModel.observe(lifecycleOwner!!) {
                        if (it.succeed()) {
                            val anchor = it.data
                            realStart(context, anchor, LivePlayActivity.newIntent(context, anchor))
                        } else {
                            FloatingApplication.getInstance().showToast(it.msg)
                        }
                    }
                }
            }
        }



        @JvmStatic
        fun enterLivePlay(context: Context, lifecycleOwner: LifecycleOwner?, uid: Long, info: GiftFunctionInfo? =null,url :String?=null){
            if (judge2State(uid)) {
                context.checkRoomState(-1L, true) {
                    val userViewModel = ServiceFactory.create(AnchorService::class.java).fetchAnchor(BaseParam(AnchorParam(uid)))
                    userViewModel.observe(lifecycleOwner!!) {
                        if (it.succeed()) {
                            val anchor = it.data
                            // info and url go into the room intent; on failure only the server
                            // message is shown.
                            realStart(context, anchor, LivePlayActivity.newIntent(context, anchor,info,url))
                        } else {
                            FloatingApplication.getInstance().showToast(it.msg)
                        }
                    }
                }
            }
        }



        @JvmStatic
        fun enterFamilyMembersLivePlay(context: Context, anchor: Anchor?,position :Int, anchorList: List<Anchor>){
            val uid = anchor?.userBase?.uid ?: 0L
            // Uses judgeState, so an empty list, a null anchor or a non-live anchor gets past the
            // gate but then opens nothing.
            if (judgeState(uid)) {
                context.checkRoomState(-1L, true) {

                    if (anchor?.userBase != null) {
                        // The whole list and the position are always passed, even with fewer than
                        // two anchors, unlike the list overload of enterLivePlay.
                        val intent=LivePlayActivity.newIntent(context, anchor,ArrayList(anchorList),position)
                        realStart(context, anchor, intent)
                    }
                }
            }
        }


        /**
         * Refuses only a hall id equal to unLiveId; any other id, including one for a different
         * hall, passes.
         */
        private fun enterUnionJudge(lid: Long): Boolean {
            if (lid != FloatingApplication.getInstance().unLiveId) {
                return true
            }
            FloatingApplication.getInstance().showToast("当前正在该排麦厅")
            return false
        }

        /**
         * Member extension of the companion, so it can only be called where the companion is the
         * receiver, e.g. inside with(EnterLiveUtils). The activity serves as both the context and
         * the lifecycle owner, and the call resolves to the three-argument uid overload.
         */
        fun AppCompatActivity.enterLivePlay(uid: Long) =
            enterLivePlay(this, this, uid)
    }
    }
