/*
 * Backs the moment feed screens. It calls the dynamic square service for banners, moment pages,
 * moment details, notices and comments, and handles replies, likes, deletes and publishing. Each
 * call goes through the inherited request helper, and its result is written into a private
 * MutableLiveData that is exposed read-only, or is passed to a caller's callback. Paged fetches
 * take their cursor from the response already held, so repeated calls move forward without the
 * caller tracking lastId. The media list for composing a post keeps an empty-path placeholder
 * entry, and drafts are saved to and restored from KV under fixed keys.
 */
package os.imlive.miyin.ui.dynamic.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import mvvm.library.base.ext.util.JsonUtil
import os.imlive.miyin.data.http.RequestConfig
import os.imlive.miyin.data.http.param.BaseParam
import os.imlive.miyin.data.http.service.DynamicSquareService
import os.imlive.miyin.data.repository.KV
import os.imlive.miyin.mvvm.app.network.NetworkApi
import os.imlive.miyin.ui.dynamic.entity.CommentIdReq
import os.imlive.miyin.ui.dynamic.entity.CommentReq
import os.imlive.miyin.ui.dynamic.entity.CommentResp
import os.imlive.miyin.ui.dynamic.entity.DynamicBanner
import os.imlive.miyin.ui.dynamic.entity.LikeMomentKt.LikeCommentReq
import os.imlive.miyin.ui.dynamic.entity.LikeMomentKt.ListMomentReq
import os.imlive.miyin.ui.dynamic.entity.Moment
import os.imlive.miyin.ui.dynamic.entity.MomentDetailReq
import os.imlive.miyin.ui.dynamic.entity.MomentReq
import os.imlive.miyin.ui.dynamic.entity.MomentResp
import os.imlive.miyin.ui.dynamic.entity.NoticeReq
import os.imlive.miyin.ui.dynamic.entity.NoticeResp
import os.imlive.miyin.ui.dynamic.entity.PublishMomentReq
import os.imlive.miyin.ui.dynamic.entity.ReplyCommentReq
import os.imlive.miyin.vm.BaseVM

class DynamicVM : BaseVM() {


    /**
     * Created once, on first use, under a lock, so concurrent first calls share one service
     * instance.
     */
    private val apiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NetworkApi.INSTANCE.getApi(DynamicSquareService::class.java, RequestConfig.BASE_URL)
    }

    private val _momentRespLiveData = MutableLiveData<MomentResp>()
    val momentResp: LiveData<MomentResp> get() = _momentRespLiveData


    private val _momentLiveData = MutableLiveData<Moment>()
    val momentDetail: LiveData<Moment> get() = _momentLiveData

    private val _commentRespLiveData = MutableLiveData<CommentResp>()
    val commentResp: LiveData<CommentResp> get() = _commentRespLiveData

    private val _noticeRespLiveData = MutableLiveData<NoticeResp>()
    val noticeResp: LiveData<NoticeResp> get() = _noticeRespLiveData

    private val _replyComment = MutableLiveData<Boolean>()
    val replyComment: LiveData<Boolean> get() = _replyComment


    private val _momentPublish = MutableLiveData<Boolean>()
    val momentPublish: LiveData<Boolean> get() = _momentPublish


    private val _bannerList = MutableLiveData<List<DynamicBanner>>()
    val bannerList: LiveData<List<DynamicBanner>> get() = _bannerList


    /**
     * Backs the compose grid. An entry whose path is empty is the placeholder created by
     * getEmptyModel, not a real file.
     */
    var medias: MutableLiveData<MutableList<LocalMedia>> = MutableLiveData()

    fun getBanner() {
        this.request(req = { apiService.banner(BaseParam(Any())) },
            false,
            error = {

            },
            block = {
                _bannerList.value = it
            })
    }

    /**
     * The cursor is chosen in order: the explicit lastId, then the lastId of the held response,
     * then 0. For example, with nothing held it sends 0; after a response with lastId 42, a call
     * without an argument sends 42. Pass 0 explicitly to restart from the top.
     */
    fun fetchMomentList(lastId: Long? = null, uuid: Long? = 0, error: (String) -> Unit) {
        this.request(req = {
            apiService
                .getMomentList(
                    BaseParam(
                        MomentReq(
                            lastId ?: _momentRespLiveData.value?.lastId ?: 0,
                            targetUuid = uuid
                        )
                    )
                )
        }, showLoading = true, error = error) {
            // Replaces the held response instead of merging, so observers receive one page at a
            // time, and the next default cursor comes from this page.
            _momentRespLiveData.value = it
        }
    }

    fun fetchMomentDetail(momentId: Long) {
        this.request(req = {
            apiService.getMomentDetail(
                BaseParam(
                    MomentDetailReq(momentId = momentId)
                )
            )
        }, false,
            error = {

            }, block = {
                _momentLiveData.value = it
            })

    }

    /**
     * Uses the same cursor fallback as fetchMomentList, but reads it from the held notice
     * response.
     */
    fun fetchNoticeList(lastId: Long? = null, error: (String) -> Unit) {
        this.request(req = {
            apiService.getNoticeList(
                BaseParam(
                    NoticeReq(
                        lastId ?: _noticeRespLiveData.value?.lastId ?: 0
                    )
                )
            )
        }, showLoading = true, error = error) {
            _noticeRespLiveData.value = it
        }

    }

    /**
     * Comment paging reads its cursor from the held comment response, which is shared across
     * moments. When switching to a different momentId, pass lastId explicitly (for example 0).
     */
    fun fetchCommentList(lastId: Long? = null, momentId: Long, error: (String) -> Unit = {}) {
        this.request(req = {
            apiService.getCommentList(
                BaseParam(
                    CommentReq(
                        lastId ?: _commentRespLiveData.value?.lastId ?: 0,
                        momentId = momentId
                    )
                )
            )
        }, showLoading = true, error = error) {
            _commentRespLiveData.value = it
        }
    }

    /**
     * commentId defaults to null and goes into ReplyCommentReq unchanged, alongside the content
     * and momentId.
     */
    fun replayComment(content: String, momentId: Long, commentId: Long? = null) {
        this.request(req = {
            apiService.replayComment(
                BaseParam(ReplyCommentReq(commentId, content, momentId))
            )
        }, showLoading = true) {
            _replyComment.value = it
        }
    }


    /**
     * Like results go to the resp callback instead of LiveData, so each caller handles its own row
     * update.
     */
    fun likeComment(like: Boolean, commentId: Long, resp: (Any) -> Unit = {}) {
        this.request(req = {
            apiService.likeComment(LikeCommentReq(like, commentId))
        }, showLoading = true) {
            resp.invoke(it)
        }
    }

    fun likeMoment(like: Boolean, momentId: Long, resp: (Any) -> Unit = {}) {
        this.request(req = {
            apiService.likeMoment(
                ListMomentReq(like, momentId)
            )
        }, showLoading = true) {
            resp.invoke(it)
        }
    }


    /**
     * Works on a copy so that a new list instance is posted. Every entry whose path equals the
     * given media's path is removed, including duplicates.
     */
    fun remove(media: LocalMedia) {
        val data = medias.value?.toMutableList() ?: mutableListOf()
        val iterator = data.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().getPath() == media.getPath()) {
                iterator.remove()
            }
        }
        // Re-adds the placeholder when the last item is removed, so the grid always has at least
        // one cell.
        if (data.isEmpty()) {
            data.add(getEmptyModel())
        }
        medias.value = data
    }

    /**
     * Appends one placeholder to the current list (or to a new list) on each call.
     */
    fun initMedia() {
        val data = medias.value?.toMutableList() ?: mutableListOf()
        data.add(getEmptyModel())
        medias.value = data
    }

    private fun getEmptyModel(): LocalMedia {
        return LocalMedia().apply {
            setPath("")
        }
    }

    fun publishMoment(
        content: String,
        picUrls: List<String> = emptyList(),
        videoHeight: Int = 0,
        videoUrl: String = "",
        videoWidth: Int = 0,
        videoSeconds: Int = 0
    ) {
        // videoSeconds is divided by 1000 with integer truncation, so 15500 becomes 15.
        this.request(req = {
            apiService.publishMoment(
                BaseParam(
                    PublishMomentReq(
                        content,
                        picUrls,
                        videoHeight,
                        videoUrl,
                        videoWidth,
                        videoSeconds / 1000
                    )
                )
            )
        }, showLoading = true) {
            _momentPublish.value = it
        }
    }


    /**
     * The keys "dynamic_text" and "medias" must match the ones that getDraft and deleteDraft use.
     */
    fun saveDraft(text: String) {
        KV.setString("dynamic_text", text)
        val medias = JsonUtil.toJson(medias.value)
        KV.setString("medias", medias)
    }

    /**
     * Restores medias from the stored JSON, falling back to an empty mutable list when the parse
     * yields null, then returns the saved text separately.
     */
    fun getDraft(): String? {
        val data = KV.getString("medias", "")
        medias.value = Gson().fromJson<MutableList<LocalMedia>>(
            data,
            object : TypeToken<ArrayList<LocalMedia?>?>() {}.type
        ) ?: mutableListOf()
        return KV.getString("dynamic_text")
    }

    /**
     * Clears both keys by writing empty strings rather than removing them.
     */
    fun deleteDraft() {
        KV.setString("dynamic_text", "")
        KV.setString("medias", "")
    }


    /**
     * Failures are passed to an empty error handler, so resp is invoked only from the success
     * block.
     */
    fun delMoment(momentId: Long, resp: (Boolean) -> Unit = {}) {
        this.request(req = { apiService.delMoment(BaseParam(MomentDetailReq(momentId))) },
            false,
            error = {},
            block = {
                resp(it)
            })
    }

    fun delComment(commentId: Long, resp: (Boolean) -> Unit = {}) {
        this.request(req = {
            apiService.delComment(
                BaseParam(
                    CommentIdReq(
                        commentId
                    )
                )
            )

        }, false, error = {

        }, block = {
            resp(it)
        })
    }

    /**
     * Sends a BaseParam wrapping a bare Any() payload and forwards the Boolean result to resp.
     */
    fun unreadMessages(resp: (Boolean) -> Unit = {}) {
        this.request(req = { apiService.unreadMessages(BaseParam(Any()))}, showLoading = true){
            resp.invoke(it)
        }
    }
}
