/*
 * Binds each private-chat message in the shared chatMessages list to a row, inflating a right-side
 * layout for direction 1 and a left-side layout otherwise, and reusing a recycled row only when
 * its recorded direction matches. getView resets every optional part of the row, then picks one
 * branch by payload type: image, gift, text link, expression, audio, knock, anti-fraud or plain
 * text. Voice playback is tracked through nowPlayPosition, which holds a message id; setMute and
 * setSound silence and restore live-room audio around a clip. Row actions such as resend, avatar
 * tap, long press and link open are passed to the host through ChatOperationListener.
 */
package os.imlive.miyin.ui.msg.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import com.liulishuo.okdownload.DownloadTask;

import java.io.File;
import java.util.List;

import kotlin.Pair;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.db.message.RemoteMessageDao;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.model.ReportType;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.YoYoChatMsg;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.kt.DownloadExtKt;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.kt.OnDownloadListener;
import os.imlive.miyin.kt.PermissionExtKt;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.loader.ResourceLoader;
import os.imlive.miyin.pusher.agora.AgoraLivePlayerAgent;
import os.imlive.miyin.pusher.agora.AgoraUnionAgent;
import os.imlive.miyin.pusher.agora.AgoraVoiceRoomAgent;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;
import os.imlive.miyin.ui.live.activity.LiveUnionActivity;
import os.imlive.miyin.ui.live.manager.LiveLinkerManager;
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;
import os.imlive.miyin.ui.me.info.activity.ReportActivityKt;
import os.imlive.miyin.ui.msg.activity.ChatImageActivity;
import os.imlive.miyin.util.AudioPlayer;
import os.imlive.miyin.util.CommonUtils;
import os.imlive.miyin.util.DateUtil;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.FaceUtil;
import os.imlive.miyin.util.LogUtil;

import app.image.GlideLoader;
import app.image.ToastUtil;

/**
 * 私聊聊天记录适配器
 */
public class ChatPersonalAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater mLayoutInflater;

    // 适配器的数据源
    public List<YoYoChatMsg> chatMessages;
    /**
     * Avatar and headwear URLs for the other party. They are applied only when a left-side row is
     * inflated, not on each rebind.
     */
    public String headUrl;
    public String headwearUrl;
    public ChatOperationListener chatOperationListener;

    /**
     * Current user, read once in the constructor. It supplies the avatar, headwear and uid for
     * every right-side row.
     */
    public User user;

    /**
     * Pixel sizes converted once from 12dp and 140dp by DensityUtil.dp2px in the constructor.
     */
    public int from_padding_12;
    public int max_width_height;
    public FaceUtil faceUtil;
    /**
     * Holds the msgId, not the list index, of the voice message being fetched or played; -1 means
     * none. getView keeps the download spinner visible only on the row whose msgId equals this
     * value.
     */
    public long nowPlayPosition = -1;

    /**
     * Callbacks the adapter raises for taps it cannot handle itself. Every call site checks the
     * listener for null first, so a null listener turns these actions into no-ops.
     */
    public interface ChatOperationListener {
        void resendMessage(int position, YoYoChatMsg msg);

        void goToUserInfo(long uid);

        void onItemLongClick(int position, YoYoChatMsg msg);

        void goLive(String url);

        void initUrl(String url);
    }

    /**
     * Builds a new listener on each bind so position and msg refer to the row as it is bound now,
     * not to the message a recycled view showed earlier.
     */
    private View.OnLongClickListener getLongClick(int position, YoYoChatMsg msg) {
        return v -> {

            if (chatOperationListener != null) {
                chatOperationListener.onItemLongClick(position, msg);
            }
            // Returning true consumes the long press, so the view's click action does not also
            // fire when the finger lifts.
            return true;
        };
    }

    /**
     * Fills the text view with the fixed anti-fraud notice and makes its last four characters a
     * link to the chat report screen for id.
     */
    private void setAntiFraud(AppCompatTextView actvMobile, long id) {
        String t = "谨防诱导打赏和网络诈骗，注意隐私和财产安全；一切以投资、理财、炒币等赚钱理由，要求加微信或下载其他软件，涉嫌诈骗，请立即举报";
        SpannableString spannableString = new SpannableString(t);

        ClickableSpan callSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                // The report screen opens only when the adapter's context is a FragmentActivity;
                // for any other context the tap does nothing. The Pair values go to goReport as
                // tid and type.
                if (context instanceof FragmentActivity) {
                    ReportActivityKt.goReport((FragmentActivity) context, new Pair("tid", id), new Pair("type", ReportType.chat));
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Uses the paint's link colour and drops the underline that ClickableSpan draws by
                // default.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        // 末尾的“立即举报”可点击
        spannableString.setSpan(callSpan, 58, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets 58 to 62 (end exclusive) index into t: the text is 62 characters long, so both
        // spans cover its last four characters. If t is edited, these numbers must change with it
        // or the link will land on the wrong text.
        spannableString.setSpan(new ForegroundColorSpan(FloatingApplication.getInstance().getResources().getColor(R.color.color_52CCFC)), 58, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        actvMobile.setText(spannableString);
        // Without LinkMovementMethod, ClickableSpan never receives taps and the link does nothing.
        actvMobile.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Only clears the tracked id. It does not stop AudioPlayer or call setSound, so the caller
     * must do that if a clip is playing.
     */
    public void setNowPlayPositionNull() {
        nowPlayPosition = -1;
    }

    public ChatPersonalAdapter(Context context, List<YoYoChatMsg> chatMessages, String headUrl, String headwearUrl, ChatOperationListener chatOperationListener) {
        this.context = context;
        this.chatMessages = chatMessages;
        this.headUrl = headUrl;
        this.headwearUrl = headwearUrl;
        // The inflater and FaceUtil are both built from the given context, which the audio
        // download path also casts to ComponentActivity.
        mLayoutInflater = LayoutInflater.from(context);
        this.chatOperationListener = chatOperationListener;
        faceUtil = new FaceUtil(context);

        from_padding_12 = DensityUtil.dp2px(12);
        max_width_height = DensityUtil.dp2px(140);
        // The user is read once here, so a later change to the logged-in user is not seen by rows
        // inflated afterwards.
        user = UserManager.getInstance().getUser();
    }

    @Override
    public int getCount() {
        return chatMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return chatMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift whenever messages are inserted or removed
        // ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YoYoChatMsg msg = chatMessages.get(position);

        ViewHolder holder = null;

        // The assignment inside the condition runs only when convertView is non-null. A recycled
        // row is kept only if its holder's flag matches this message's direction; otherwise a
        // fresh view of the right kind is inflated and the recycled one is dropped.
        if (convertView == null || (holder = (ViewHolder) convertView.getTag()).flag != msg.getDirection()) {
            holder = new ViewHolder();
            // Direction 1 uses the right-side layout with the current user's avatar; any other
            // value uses the left-side layout with the other party's avatar.
            if (msg.getDirection() == 1) {
                holder.flag = 1;
                convertView = mLayoutInflater.inflate(R.layout.list_item_chat_right, null);
                holder.headwear = convertView.findViewById(R.id.iv_headwear);
                holder.head_image = convertView.findViewById(R.id.head_image);
                // Avatar and headwear are loaded only at inflation because every right-side row
                // shows the same user. Headwear is made visible only when the user has a non-empty
                // headwear URL.
                if (null != user) {
                    if (!TextUtils.isEmpty(user.getHeadwearUrl())) {
                        holder.headwear.setVisibility(View.VISIBLE);
                        GlideLoader.loadWebp(FloatingApplication.getInstance(), user.getHeadwearUrl(), holder.headwear);
                    }
                    ImageLoader.loadCircle(FloatingApplication.getInstance(), user.getAvatar(), holder.head_image, R.drawable.comm_head_round);
                }
                // The current user's uid is read when the tap happens, so the listener does
                // nothing if user is null.
                holder.head_image.setOnClickListener(v -> {
                    if (null != chatOperationListener && null != user) {
                        chatOperationListener.goToUserInfo(user.getUid());
                    }
                });
                holder.rlChatContentRight = convertView.findViewById(R.id.rlChatContentRight);
                holder.actvPoke = convertView.findViewById(R.id.actvPoke);
            } else {
                holder.flag = 0;
                convertView = mLayoutInflater.inflate(R.layout.list_item_chat_left, null);
                holder.headwear = convertView.findViewById(R.id.iv_headwear);
                holder.head_image = convertView.findViewById(R.id.head_image);
                holder.lly_say_hello = convertView.findViewById(R.id.lly_say_hello);
                holder.tv_msg_text = convertView.findViewById(R.id.tv_msg_text);
                holder.tv_detail = convertView.findViewById(R.id.tv_detail);
                if (!TextUtils.isEmpty(headwearUrl)) {
                    holder.headwear.setVisibility(View.VISIBLE);
                    GlideLoader.loadWebp(FloatingApplication.getInstance(), headwearUrl, holder.headwear);
                }
                ImageLoader.loadCircle(FloatingApplication.getInstance(), headUrl, holder.head_image, R.drawable.comm_head_round);
                // The lambda below needs an effectively final copy because holder is reassigned
                // inside getView.
                ViewHolder finalHolder = holder;
                // Left-side avatar taps pass 0 rather than a uid; the listener has to work out
                // which user this means.
                holder.head_image.setOnClickListener(v -> {
                    if (null != chatOperationListener) {
                        chatOperationListener.goToUserInfo(0);
                    }
                });
                // This listener is set once per inflation, so it takes the bound message from the
                // tag that the USER_TEXT_LINK branch writes on each bind. If no message is tagged
                // or its URL is empty, the tap is ignored.
                holder.lly_say_hello.setOnClickListener(v -> {
                    if (null != chatOperationListener) {
                        YoYoChatMsg message = (YoYoChatMsg) finalHolder.lly_say_hello.getTag(finalHolder.lly_say_hello.getId());
                        if (null != message && !TextUtils.isEmpty(message.getSystemYoYoUrl())) {
                            // URLs containing liveRoomLink go to goLive; any other non-empty URL
                            // goes to initUrl.
                            if (message.getSystemYoYoUrl().contains("liveRoomLink")) {
                                chatOperationListener.goLive(message.getSystemYoYoUrl());
                            } else {
                                chatOperationListener.initUrl(message.getSystemYoYoUrl());
                            }
                        }
                    }
                });
                holder.actvPoke = convertView.findViewById(R.id.actvPoke);
            }
            // These ids exist in both layouts, so they are looked up whatever the direction.
            holder.state_img = (ImageView) convertView.findViewById(R.id.state_img);
            holder.progressbar = (ProgressBar) convertView.findViewById(R.id.progressbar);
            holder.msg_text_tv = (HTextView) convertView.findViewById(R.id.msg_text_tv);
            holder.llVoiceChat = convertView.findViewById(R.id.ll_voice_chat);
            holder.tvVoiceTime = convertView.findViewById(R.id.tv_voice_time);
            holder.svVoiceChat = (SimpleDraweeView) convertView.findViewById(R.id.sv_voice_chat);
            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.chat_img = (RoundImageView) convertView.findViewById(R.id.chat_img);
            holder.svChat = (SimpleDraweeView) convertView.findViewById(R.id.sv_chat);
            holder.top_view = convertView.findViewById(R.id.top_view);
            holder.content_tv = (TextView) convertView.findViewById(R.id.content_tv);
            holder.ll_comm_message = convertView.findViewById(R.id.ll_comm_message);
            holder.gift_ll = (LinearLayout) convertView.findViewById(R.id.gift_ll);
            holder.gift_img = (AppCompatImageView) convertView.findViewById(R.id.gift_img);
            holder.gift_name_tv = (TextView) convertView.findViewById(R.id.gift_name_tv);
            holder.gift_dec_tv = (TextView) convertView.findViewById(R.id.gift_dec_tv);
            holder.svChat = convertView.findViewById(R.id.sv_chat);
            // The holder is stored on the view so the reuse check above can read its flag next
            // time.
            convertView.setTag(holder);
        }

        // Knock and anti-fraud rows hide the right-side bubble container, so a recycled right-side
        // row must show it again before other content is bound.
        if (msg.getDirection() == 1) {
            holder.rlChatContentRight.setVisibility(View.VISIBLE);
        }
        // Recycled rows keep the visibility left by the previous message. These resets make each
        // payload branch below start from a known state.
        holder.actvPoke.setVisibility(View.GONE);
        holder.ll_comm_message.setVisibility(View.VISIBLE);
        holder.llVoiceChat.setVisibility(View.GONE);
        holder.state_img.setVisibility(View.GONE);
        // The voice clip that is being fetched for playback keeps its download spinner through
        // the rebind its tap requests.
        if (msg.getMsgId() != nowPlayPosition) {
            holder.progressbar.setVisibility(View.GONE);
        }
        // The position == 0 check short-circuits, so the lookup of position - 1 never reads index
        // -1. Later rows show the time header only when DateUtil.checkSendTime returns true for
        // this message's time and the previous one's.
        if (position == 0 || DateUtil.checkSendTime(msg.getTime(),
                chatMessages.get(position - 1).getTime())) {
            holder.time_tv.setVisibility(View.VISIBLE);
            holder.time_tv.setText(DateUtil.getFormatDate(msg.getTime(), "MM-dd HH:mm"));
        } else {
            holder.time_tv.setVisibility(View.GONE);
        }

        holder.msg_text_tv.setOnLongClickListener(getLongClick(position, msg));
        holder.chat_img.setOnLongClickListener(getLongClick(position, msg));
        holder.gift_ll.setOnLongClickListener(getLongClick(position, msg));

        holder.chat_img.setVisibility(View.GONE);
        holder.svChat.setVisibility(View.GONE);
        // The message is tagged on the expression view so a delayed expression update can tell
        // whether this view has since been rebound to another message.
        holder.svChat.setTag(R.id.sv_chat, msg);
        holder.gift_ll.setVisibility(View.GONE);

        // Only the left-side layout has lly_say_hello; the right-side holder leaves it null, which
        // is why this reset is guarded by direction.
        if (msg.getDirection() != 1) {
            holder.lly_say_hello.setVisibility(View.GONE);
        }

        // top_view is shown only on the last row.
        if (position == chatMessages.size() - 1) {
            holder.top_view.setVisibility(View.VISIBLE);
        } else {
            holder.top_view.setVisibility(View.GONE);
        }

        // 显示图片
        if (msg.getPayLoadType().equals(PayloadType.USER_IMG.name())) {
            // Tapping the image opens ChatImageActivity with the image URL in the "url" extra.
            holder.chat_img.setOnClickListener(v -> {
                Intent intent = new Intent(context, ChatImageActivity.class);
                intent.putExtra("url", msg.getImage());
                context.startActivity(intent);
            });
            holder.chat_img.setVisibility(View.VISIBLE);
            holder.msg_text_tv.setVisibility(View.GONE);
            holder.progressbar.setVisibility(View.GONE);
            holder.state_img.setVisibility(View.GONE);

            GlideLoader.loadWebp(context, msg.getImage(), holder.chat_img);
            // For outgoing images, state 0 shows the spinner and state 2 shows the warning icon,
            // which resends on tap; any other state shows neither.
            if (msg.getDirection() == 1) {
                if (msg.getState() == 0) {
                    holder.progressbar.setVisibility(View.VISIBLE);
                } else if (msg.getState() == 2) {
                    holder.state_img.setVisibility(View.VISIBLE);
                    holder.state_img.setOnClickListener(v -> {
                        if (null != chatOperationListener) {
                            chatOperationListener.resendMessage(position, msg);
                        }
                    });
                }
            }
        } else if (msg.getPayLoadType().equals(PayloadType.USER_GIFT.name())) {
            holder.gift_ll.setVisibility(View.VISIBLE);
            holder.msg_text_tv.setVisibility(View.GONE);
            ImageLoader.load(FloatingApplication.getInstance(), msg.getGiftIcon(), holder.gift_img);
            // A null gift title is shown as empty text, and the description line is hidden when
            // the gift content is empty.
            holder.gift_name_tv.setText(msg.getGiftTitle() != null ? msg.getGiftTitle() : "");
            if (TextUtils.isEmpty(msg.getGiftContent())) {
                holder.gift_dec_tv.setVisibility(View.GONE);
            } else {
                holder.gift_dec_tv.setVisibility(View.VISIBLE);
                holder.gift_dec_tv.setText(msg.getGiftContent());
            }
        } else if (msg.getPayLoadType().equals(PayloadType.USER_TEXT_LINK.name())) {
            // The message is stored under the view's own id so the click listener set at inflation
            // can route the tap to this message's URL.
            holder.lly_say_hello.setVisibility(View.VISIBLE);
            holder.lly_say_hello.setTag(holder.lly_say_hello.getId(), msg);
            holder.msg_text_tv.setVisibility(View.GONE);
            ImageLoader.load(FloatingApplication.getInstance(), msg.getGiftIcon(), holder.gift_img);
            holder.tv_msg_text.setText(msg.getContent() != null ? faceUtil.addSmileySpans(msg.getContent()) : "");
            // The button label falls back to "查看" when the message has no label of its own.
            holder.tv_detail.setText(TextUtils.isEmpty(msg.getSystemButton()) ? "查看" : msg.getSystemButton());
        } else if (msg.getPayLoadType().equals(PayloadType.USER_EXPRESSION.name())) {
            holder.svChat.setVisibility(View.VISIBLE);
            holder.msg_text_tv.setVisibility(View.GONE);
            // Type 2 expressions play an animation first and then show a result. All other types
            // simply show their dynamic image.
            if(msg.getType()==2) {
                ViewHolder finalHolder = holder;
                // Once an expression is marked finished, rebinding shows the result straight away
                // instead of replaying the animation.
                if (msg.isFinishExpression()){
                    ExtKt.load(finalHolder.svChat, msg.getRandomResult());
                }else {
                    ExtKt.load(finalHolder.svChat, msg.getDynamicImage());
                    // After getDynamicTime milliseconds the animation is replaced by the result,
                    // but only if the view still carries this message in its tag; otherwise the
                    // swap would land on a row that now shows another message.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (finalHolder.svChat.getTag(R.id.sv_chat) == msg) {
                                ExtKt.load(finalHolder.svChat, msg.getRandomResult());
                            }
                            // The finished flag is set on the message and saved by local message
                            // id whether or not the view was updated, so the animation is not
                            // replayed later.
                            msg.setFinishExpression(true);
                            RemoteMessageDao.UpdateExpressionFinish(1,msg.getLocalMsgId() );

                        }
                    }, msg.getDynamicTime());
                    msg.setFinishExpression(msg.isFinishExpression());

                }
            }else {
                ExtKt.load(holder.svChat, msg.getDynamicImage());
            }
        } else if (msg.getPayLoadType().equals(PayloadType.USER_AUDIO.name())) {
            // Audio rows show the clip length in seconds and a static direction-specific voice
            // icon until a clip starts.
            holder.llVoiceChat.setVisibility(View.VISIBLE);
            holder.msg_text_tv.setVisibility(View.GONE);
            holder.tvVoiceTime.setText(String.valueOf(msg.getSeconds()));
            ViewHolder finalHolder2 = holder;
            if (msg.getDirection() == 1) {
                GlideLoader.loadResourceId(context, R.mipmap.icon_chat_voice_right, finalHolder2.svVoiceChat);
            } else {
                GlideLoader.loadResourceId(context, R.mipmap.icon_chat_voice_left, finalHolder2.svVoiceChat);
            }
            // Tapping the voice row toggles playback: a second tap on the clip being tracked stops
            // it and restores room audio; a tap on any other clip stops the current one and starts
            // this one.
            finalHolder2.llVoiceChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are ignored so one clip is not started twice.
                    if (CommonUtils.isMultipleClicks()) {
                        return;
                    }

                    // Stopping here and rebinding every row clears spinners and icons on other
                    // rows. By the time the posted rebind runs, nowPlayPosition already holds the
                    // new id, so this row keeps its spinner.
                    AudioPlayer.Companion.getInstance().stopPlay();
                    notifyDataSetChanged();

                    // The id is read through getItem(position), so it reflects whatever message
                    // sits at that index when the tap arrives.
                    if (nowPlayPosition == ((YoYoChatMsg) getItem(position)).getMsgId()) {
                        setSound();
                        nowPlayPosition = -1;
                        return;
                    }

                    nowPlayPosition = ((YoYoChatMsg) getItem(position)).getMsgId();

                    // Live-room audio is silenced before the clip starts; each completion path
                    // calls setSound to restore it.
                    setMute();

                    finalHolder2.progressbar.setVisibility(View.VISIBLE);
                    // The cache file name comes from the URL's hash code, which may be negative; a
                    // hash of -42 gives auto_-42.mp3. The same URL always maps to the same file,
                    // so a downloaded clip is reused.
                    String audioName = "auto_" + msg.getAudioUrl().hashCode() + ".mp3";

                    LogUtil.d("ChatPersonalAdapter", "audioUrl:" + msg.getAudioUrl());

                    File audioFile = new File(ResourceLoader.getAudioPath() + audioName);
                    if (audioFile.exists()) {
                        finalHolder2.progressbar.setVisibility(View.GONE);

                        // The animated asset icon is loaded after a 100 ms delay, after the rebind
                        // requested above has had a chance to run.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (msg.getDirection() == 1) {
                                    ExtKt.loadLocal(finalHolder2.svVoiceChat, "asset:///icon_chat_voice_right.webp");
                                } else {
                                    ExtKt.loadLocal(finalHolder2.svVoiceChat, "asset:///icon_chat_voice_left.webp");
                                }
                            }
                        }, 100);

                        if (AudioPlayer.Companion.getInstance().isPlaying()) {
                            AudioPlayer.Companion.getInstance().stopPlay();
                        }

                        // The cached file is played only with storage-write permission; without it
                        // the remote URL is streamed instead.
                        String audioPath = PermissionExtKt.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                ? audioFile.getPath() : msg.getAudioUrl();

                        // Every completion restores room audio and the static icon, but clears the
                        // tracked id only on success. After a failed play, the next tap on the
                        // same clip counts as a stop.
                        AudioPlayer.Companion.getInstance().startPlay(audioPath, new AudioPlayer.Callback() {
                            @Override
                            public void onCompletion(boolean success) {
                                setSound();
                                if (msg.getDirection() == 1) {
                                    GlideLoader.loadResourceId(context, R.mipmap.icon_chat_voice_right, finalHolder2.svVoiceChat);
                                } else {
                                    GlideLoader.loadResourceId(context, R.mipmap.icon_chat_voice_left, finalHolder2.svVoiceChat);
                                }

                                if (success) {
                                    nowPlayPosition = -1;
                                }
                            }
                        });
                    } else {
                        // Only URLs starting with http are downloaded or streamed; any other value
                        // just shows a toast.
                        if (msg.getAudioUrl().startsWith("http")) {
                            if (PermissionExtKt.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // This path casts context to ComponentActivity, so the adapter
                                // must be built with such an activity for uncached remote clips to
                                // play.
                                DownloadExtKt.download((ComponentActivity) context,
                                        msg.getAudioUrl(),
                                        audioName,
                                        ResourceLoader.getAudioPath(),
                                        new OnDownloadListener() {
                                            @Override
                                            public void completed(@NonNull DownloadTask task) {
                                                super.completed(task);
                                                // The task's own file is used rather than the outer
                                                // audioFile, and playback starts only if the
                                                // download actually produced it.
                                                File audioFile = task.getFile();
                                                finalHolder2.progressbar.setVisibility(View.GONE);
                                                if (msg.getDirection() == 1) {
                                                    ExtKt.loadLocal(finalHolder2.svVoiceChat, "asset:///icon_chat_voice_right.webp");
                                                } else {
                                                    ExtKt.loadLocal(finalHolder2.svVoiceChat, "asset:///icon_chat_voice_left.webp");
                                                }

                                                if (AudioPlayer.Companion.getInstance().isPlaying()) {
                                                    AudioPlayer.Companion.getInstance().stopPlay();
                                                }

                                                if (audioFile.exists()) {
                                                    AudioPlayer.Companion.getInstance().startPlay(audioFile.getPath(), new AudioPlayer.Callback() {
                                                        @Override
                                                        public void onCompletion(boolean success) {
                                                            setSound();
                                                            if (msg.getDirection() == 1) {
                                                                GlideLoader.loadResourceId(context, R.mipmap.icon_chat_voice_right, finalHolder2.svVoiceChat);
                                                            } else {
                                                                GlideLoader.loadResourceId(context, R.mipmap.icon_chat_voice_left, finalHolder2.svVoiceChat);
                                                            }

                                                            if (success) {
                                                                nowPlayPosition = -1;
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        });
                            } else {
                                // Without storage permission, nothing is written to disk: the
                                // spinner is hidden and the clip streams straight from its URL.
                                finalHolder2.progressbar.setVisibility(View.GONE);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (msg.getDirection() == 1) {
                                            ExtKt.loadLocal(finalHolder2.svVoiceChat, "asset:///icon_chat_voice_right.webp");
                                        } else {
                                            ExtKt.loadLocal(finalHolder2.svVoiceChat, "asset:///icon_chat_voice_left.webp");
                                        }
                                    }
                                }, 100);

                                if (AudioPlayer.Companion.getInstance().isPlaying()) {
                                    AudioPlayer.Companion.getInstance().stopPlay();
                                }

                                AudioPlayer.Companion.getInstance().startPlay(msg.getAudioUrl(), new AudioPlayer.Callback() {
                                    @Override
                                    public void onCompletion(boolean success) {
                                        setSound();
                                        if (msg.getDirection() == 1) {
                                            GlideLoader.loadResourceId(context, R.mipmap.icon_chat_voice_right, finalHolder2.svVoiceChat);
                                        } else {
                                            GlideLoader.loadResourceId(context, R.mipmap.icon_chat_voice_left, finalHolder2.svVoiceChat);
                                        }

                                        if (success) {
                                            nowPlayPosition = -1;
                                        }
                                    }
                                });
                            }
                        } else {
                            ToastUtil.showToast("该声源地址无法解析");
                        }
                    }
                }
            });
        } else if (PayloadType.USER_KNOCK.name().equals(msg.getPayLoadType())) {
            // Knock rows replace the bubble with a single text line, which on the right side also
            // means hiding the bubble container.
            if (msg.getDirection() == 1) {
                holder.rlChatContentRight.setVisibility(View.GONE);
            }
            holder.ll_comm_message.setVisibility(View.GONE);
            holder.actvPoke.setVisibility(View.VISIBLE);
            holder.actvPoke.setText(msg.getContent());

            // actvPoke is shared with anti-fraud rows, which set LinkMovementMethod. Clearing it
            // here stops a recycled view from keeping link handling for plain knock text.
            holder.actvPoke.setMovementMethod(null);
        } else if (PayloadType.USER_ANTI_FRAUD.name().equals(msg.getPayLoadType())) {
            if (msg.getDirection() == 1) {
                holder.rlChatContentRight.setVisibility(View.GONE);
            }
            holder.ll_comm_message.setVisibility(View.GONE);
            holder.actvPoke.setVisibility(View.VISIBLE);

            // The message's uid is passed as the report target id.
            setAntiFraud(holder.actvPoke, msg.getUid());

            // The anti-fraud notice never shows a time header, even where the rule above would
            // have shown one.
            holder.time_tv.setVisibility(View.GONE);
        } else {
            // Any payload type not matched above is shown as text with smiley spans; null content
            // is shown as empty text.
            holder.msg_text_tv.setVisibility(View.VISIBLE);
            holder.msg_text_tv.setText(msg.getContent() != null ? faceUtil.addSmileySpans(msg.getContent()) : "");
            if (msg.getDirection() == 1) {
                // For outgoing text, state 2 shows the resend icon, state 0 shows the spinner, and
                // any other state hides both.
                if (msg.getState() == 2) {
                    holder.progressbar.setVisibility(View.GONE);
                    holder.state_img.setVisibility(View.VISIBLE);
                    holder.state_img.setOnClickListener(v -> {
                        if (null != chatOperationListener) {
                            chatOperationListener.resendMessage(position, msg);
                        }
                    });
                } else if (msg.getState() == 0) {
                    holder.progressbar.setVisibility(View.VISIBLE);
                    holder.state_img.setVisibility(View.GONE);
                } else {
                    holder.progressbar.setVisibility(View.GONE);
                    holder.state_img.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    /**
     * Silences live audio before a voice clip plays. Each step checks its own condition: voice
     * room mic state, voice room volume, an open LivePlayActivity and an open LiveUnionActivity.
     * setSound reverses each step under the same check.
     */
    private void setMute() {
        if (LiveVoiceLinkerManager.Companion.getInstance().getCurrUserMikeState() == 0) {
            AgoraVoiceRoomAgent.getInstance().setLocalMike(true);
        }

        // Local volume is muted only when the user is in a voice room and has not muted it
        // already, so setSound's matching check leaves a user-chosen mute alone.
        if (LiveVoiceManager.Companion.getInstance().getInRoom() && !LiveVoiceManager.Companion.getInstance().isMuteVolume()) {
            AgoraVoiceRoomAgent.getInstance().setLocalVolumeMute(true);
        }

        // With a LivePlayActivity registered, remote audio playback is turned off. The local audio
        // stream is stopped only in live-voice mode and only if it is currently being published.
        if (FloatingApplication.getInstance().getActivity(LivePlayActivity.class) != null) {
            LiveLinkerManager.Companion.getInstance().setRemoteAudioPlayEnable(false);
            if (FloatingApplication.getInstance().isLiveVoice && LiveLinkerManager.Companion.getInstance().getCurrPublishLocalAudioStream()) {
                AgoraLivePlayerAgent.getInstance().publishLocalAudioStream(false);
            }
        }
        if (FloatingApplication.getInstance().getActivity(LiveUnionActivity.class) != null) {
            AgoraUnionAgent.getInstance().setLocalVolumeMute(true);
        }
    }

    /**
     * Mirror of setMute, called when a clip finishes, fails or is stopped by a second tap. It runs
     * the same checks again, so a state that changed during playback decides what gets restored.
     */
    private void setSound() {
        if (LiveVoiceLinkerManager.Companion.getInstance().getCurrUserMikeState() == 0) {
            AgoraVoiceRoomAgent.getInstance().setLocalMike(false);
        }

        // Uses the same isMuteVolume check as setMute, so volume is unmuted only when the user had
        // not muted it.
        if (LiveVoiceManager.Companion.getInstance().getInRoom() && !LiveVoiceManager.Companion.getInstance().isMuteVolume()) {
            AgoraVoiceRoomAgent.getInstance().setLocalVolumeMute(false);
        }

        if (FloatingApplication.getInstance().getActivity(LivePlayActivity.class) != null) {
            LiveLinkerManager.Companion.getInstance().setRemoteAudioPlayEnable(true);
            if (FloatingApplication.getInstance().isLiveVoice && LiveLinkerManager.Companion.getInstance().getCurrPublishLocalAudioStream()) {
                AgoraLivePlayerAgent.getInstance().publishLocalAudioStream(true);
            }
        }
        if (FloatingApplication.getInstance().getActivity(LiveUnionActivity.class) != null) {
            AgoraUnionAgent.getInstance().setLocalVolumeMute(false);
        }
    }

    /**
     * Caches view lookups for one inflated row. Fields whose ids appear in only one of the two
     * layouts stay null in holders of the other direction.
     */
    public static class ViewHolder {
        public int flag; // 布局对应的消息方向

        public AppCompatImageView headwear;
        public AppCompatImageView head_image; // 用户头像展示控件
        /**
         * Filled only for left-side rows.
         */
        public LinearLayout lly_say_hello;
        public AppCompatTextView tv_msg_text, tv_detail;

        public ImageView state_img; // 警告图片控件

        public TextView content_tv; // 消息内容
        public TextView time_tv; // 时间戳
        public HTextView msg_text_tv;

        public HLinearLayout llVoiceChat;
        public TextView tvVoiceTime;
        public SimpleDraweeView svVoiceChat;

        public RoundImageView chat_img;
        public SimpleDraweeView svChat;
        public ProgressBar progressbar;

        public View top_view;
        public LinearLayout gift_ll;
        public AppCompatImageView gift_img;
        public TextView gift_name_tv, gift_dec_tv;
        public AppCompatTextView actvPoke;

        public View ll_comm_message;

        /**
         * Filled only for right-side rows; knock and anti-fraud rows hide it.
         */
        public RelativeLayout rlChatContentRight;
    }

}
