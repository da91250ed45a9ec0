/*
 * Feeds a RecyclerView of live-room public message rows from a list of PayloadWrapper items.
 * getItemViewType folds each PayloadType into a PubViewType and returns its ordinal;
 * onCreateViewHolder maps that int back to a layout and holder class, and onBindViewHolder picks a
 * bind method by holder class, splitting gift holders again by payload type. Each bind method
 * first resets decorations a recycled holder may carry. It then styles the row from the sender's
 * guard or VIP level, from payload fields, or from a JSON style config read from KV under
 * "ConfigPNG", and renders contentShow as HTML through setHtmlContent or setHtmlContentWithIcon,
 * which swap ImageSpans for StickerSpans. Taps go to three caller-set listener fields, and
 * bind-time state such as fontSize, isFollow, isAnchor and isScrolling is shared by every row.
 */
package os.imlive.miyin.ui.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import os.imlive.miyin.R;
import os.imlive.miyin.data.im.parser.ActivityType;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.LiveChat;
import os.imlive.miyin.data.im.payload.live.LiveGift;
import os.imlive.miyin.data.im.payload.live.LiveHostText;
import os.imlive.miyin.data.im.payload.live.LivePKInvite;
import os.imlive.miyin.data.im.payload.live.LiveRedPacketReward;
import os.imlive.miyin.data.im.payload.live.LiveText;
import os.imlive.miyin.data.im.payload.live.LiveWishText;
import os.imlive.miyin.data.im.payload.live.RoomExpression;
import os.imlive.miyin.data.im.payload.live.RoomExpressionNew;
import os.imlive.miyin.data.im.payload.live.RoomGift;
import os.imlive.miyin.data.im.payload.live.UnionGift;
import os.imlive.miyin.data.im.payload.live.VipBuySuccess;
import os.imlive.miyin.data.model.BgConfig;
import os.imlive.miyin.data.model.BorderConfig;
import os.imlive.miyin.data.model.DatingAddTimeResp;
import os.imlive.miyin.data.model.HeadConfig;
import os.imlive.miyin.data.model.IconConfig;
import os.imlive.miyin.data.model.LinkerRoomInfoChangeIM;
import os.imlive.miyin.data.model.LiveGuard;
import os.imlive.miyin.data.model.LiveGuideGuard;
import os.imlive.miyin.data.model.LiveGuideSayHello;
import os.imlive.miyin.data.model.LiveGuideTrueLove;
import os.imlive.miyin.data.model.LiveGuideVip;
import os.imlive.miyin.data.model.RoomInfo;
import os.imlive.miyin.data.model.UserInfoMsg;
import os.imlive.miyin.data.repository.KV;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.loader.PngDownLoader;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;
import os.imlive.miyin.util.BarrageStyleUtils;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.DrawableUtils;
import os.imlive.miyin.util.HtmlImageGetter;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.util.StickerSpan;
import os.imlive.miyin.util.VipResourceUtils;

import app.image.DrawableLoader;
import app.image.GlideLoader;

public class PubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context that inflates every row layout and resolves drawables and image loads for the bind
     * methods; it is assigned in the constructor.
     */
    public Context mContext;
    /**
     * Backing list: RecyclerView position i shows mWrappers.get(i), and getItemViewType,
     * onBindViewHolder and the delayed expression callback all index into it. The field is public
     * and setWrappers swaps the reference, so code that changes the list directly must follow up
     * with a notify call, otherwise the RecyclerView works from a stale item count.
     */
    public List<PayloadWrapper<Object>> mWrappers;
    /**
     * Follow state read by onBindFollowViewHolder: the follow button is shown only when this is
     * false and isAnchor is also false. setFollow changes it and rebinds every row.
     */
    public boolean isFollow = true;
    /**
     * Second condition for the follow button: rows show it only when both this and isFollow are
     * false. It is changed through setAnchor, which does not rebind, so rows already on screen
     * keep their old button state until they are bound again.
     */
    public boolean isAnchor = true;
    public boolean winMVP = false;
    /**
     * Text size applied to most rows through TextView.setTextSize, which reads a plain float as
     * sp. setHtmlContent also passes DensityUtil.dp2px(fontSize) to HtmlImageGetter, so the same
     * number sizes inline images: with the default 12, images in plain HTML rows get dp2px(12).
     */
    public int fontSize = 12;

    /**
     * Gate for config-driven styling in the activity, chat and live-gift bind methods: when false
     * they skip the JSON style config and draw their default look instead. Room-gift and
     * union-gift rows do not read it. Defaults to true.
     */
    public boolean isScrolling = true;

    /**
     * Only stores the flag; no notify call follows, so rows already bound keep the styling they
     * got and only rows bound afterwards see the new value.
     */
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    public boolean isScrolling() {
        return isScrolling;
    }

    /**
     * Starts with an empty ArrayList of its own, so addData and addAll work before any setWrappers
     * call.
     */
    public PubAdapter(Context context) {
        mContext = context;
        mWrappers = new ArrayList<>();
    }

    /**
     * Appends every item and refreshes the whole list rather than notifying a range. A null list
     * throws NullPointerException from ArrayList.addAll before any notify happens; an empty list
     * still triggers the full refresh.
     */
    public void addAll(List<PayloadWrapper<Object>> data) {
        mWrappers.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Empties the held list in place, which also empties a list a caller passed to setWrappers,
     * since that object is the one held here.
     */
    public void clear() {
        mWrappers.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through the returned reference are seen by
     * the adapter but are not announced to the RecyclerView.
     */
    public List<PayloadWrapper<Object>> getDatas() {
        return mWrappers;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes show up here, and
     * calls such as addData write into the caller's list. Passing null makes getItemCount throw on
     * the next layout pass.
     */
    public void setWrappers(List<PayloadWrapper<Object>> data) {
        this.mWrappers = data;
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and announces only that one slot, so existing rows are not rebound.
     * Example: a list of 3 grows to 4 and notifyItemInserted(3) is sent. The raw PayloadWrapper is
     * stored into the PayloadWrapper<Object> list unchecked.
     */
    public void addData(PayloadWrapper wrapper) {
        mWrappers.add(wrapper);
        notifyItemInserted(mWrappers.size() - 1);
    }

    /**
     * Same append and single-slot notify as addData, but first stores the winMVP flag on the
     * adapter; the flag stays as set for later calls that use the one-argument form.
     */
    public void addData(PayloadWrapper payloadWrapper, boolean winMVP) {
        this.winMVP = winMVP;
        mWrappers.add(payloadWrapper);
        notifyItemInserted(mWrappers.size() - 1);
    }

    /**
     * Matches by equals: contains and remove each scan the list, and only the first equal entry is
     * dropped when duplicates exist. Nothing happens if the wrapper is absent. A full refresh
     * follows instead of notifyItemRemoved, so every visible row is rebound.
     */
    public void remove(PayloadWrapper wrapper) {
        if (mWrappers.contains(wrapper)) {
            mWrappers.remove(wrapper);
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the size without notifying; visible rows keep their old text size until they are
     * bound again.
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Inflates the layout for a view type produced by getItemViewType by comparing the int against
     * PubViewType ordinals. Several types share a layout but use different holder classes. Any int
     * not matched, TEXT included, falls through to item_pub_message with PubTextViewHolder.
     * inflate gets the parent with attach false, so the XML root's layout params are kept while
     * RecyclerView adds the view itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        if (viewType == PubViewType.GIFT_TIP.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_gift_tip, parent, false);
            return new PubGiftTipViewHolder(view);
        } else if (viewType == PubViewType.FOLLOW.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_follow, parent, false);
            return new PubFollowViewHolder(view);
        } else if (viewType == PubViewType.TITLE.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_title, parent, false);
            return new PubTitleViewHolder(view, viewType);
        } else if (viewType == PubViewType.PK_WIN_MVP.ordinal() || viewType == PubViewType.PK_BEGIN_END.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_pk_tip, parent, false);
            return new PubTitleViewMVPHolder(view);
        } else if (viewType == PubViewType.STYLE.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_text_background, parent, false);
            return new PubTextBackgroundViewHolder(view);
        } else if (viewType == PubViewType.PK_TIP.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_pk_tip, parent, false);
            return new PubPKTipViewHolder(view);
        } else if (viewType == PubViewType.STYLE_SYS.ordinal()) { // 欢迎语
            view = inflater.inflate(R.layout.item_pub_style_sys, parent, false);
            return new PubStyleSysViewHolder(view);
        } else if (viewType == PubViewType.COLLECT_GUIDE.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_collect_guide, parent, false);
            return new PubCollectGuideViewHolder(view);
        } else if (viewType == PubViewType.ROOM_INFO_CHANGE.ordinal()) { // 房间变更
            view = inflater.inflate(R.layout.item_pub_room_change, parent, false);
            return new PubRoomInfoChangeViewHolder(view);
        } else if (viewType == PubViewType.ROOM_DATING_ADD_TIME.ordinal()) { // 房间通话时间变更
            view = inflater.inflate(R.layout.item_pub_room_change, parent, false);
            return new PubRoomDatingAddTimeViewHolder(view);
        } else if (viewType == PubViewType.WELCOME.ordinal()) { // 房间欢迎语
            view = inflater.inflate(R.layout.item_pub_welcome, parent, false);
            return new PubWelcomeViewHolder(view);
        } else if (viewType == PubViewType.HMOJI.ordinal()) { //Hmoji
            view = inflater.inflate(R.layout.item_pub_expression, parent, false);
            return new PubExpressionViewHolder(view);
        } else if (viewType == PubViewType.EXPRESSION.ordinal()) { //新自定义表情
            view = inflater.inflate(R.layout.item_pub_expression_new, parent, false);
            return new PubExpressionNewViewHolder(view);
        } else if (viewType == PubViewType.STYLE_ICON_OUT.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_icon_out, parent, false);
            return new PubStyleIconOutViewHolder(view);
        } else if (viewType == PubViewType.ACTIVITY.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_custom, parent, false);
            return new PubActivityCustomViewHolder(view);
        } else if (viewType == PubViewType.RED_PACKET.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_custom, parent, false);
            return new PubActivityCustomViewHolder(view);
        } else if (viewType == PubViewType.CHAT.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_custom, parent, false);
            return new PubCustomViewHolder(view);
        } else if (viewType == PubViewType.GIFT.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_custom, parent, false);
            return new PubGiftCustomViewHolder(view);
        } else if (viewType == PubViewType.ROOM_FIGHT.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_room_fight, parent, false);
            return new PubRoomFightViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_pub_message, parent, false);
            return new PubTextViewHolder(view);
        }
    }

    /**
     * Dispatches by the holder's runtime class, checked in the order written, with the wrapper at
     * this position. Each holder class onCreateViewHolder can return has its own branch, so a new
     * view type needs matching work in getItemViewType, onCreateViewHolder and here; otherwise its
     * holder reaches the final cast to PubTextViewHolder and throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PayloadWrapper<Object> wrapper = mWrappers.get(position);
        if (holder instanceof PubFollowViewHolder) {
            onBindFollowViewHolder((PubFollowViewHolder) holder, wrapper);
        } else if (holder instanceof PubGiftTipViewHolder) {
            onBindGiftTipViewHolder((PubGiftTipViewHolder) holder, wrapper);
        } else if (holder instanceof PubTitleViewHolder) {
            onBindTitleViewHolder((PubTitleViewHolder) holder, wrapper);
        } else if (holder instanceof PubTitleViewMVPHolder) {
            onBindTitleMVPViewHolder((PubTitleViewMVPHolder) holder, wrapper);
        } else if (holder instanceof PubTextBackgroundViewHolder) {
            onBindVipViewHolder((PubTextBackgroundViewHolder) holder, wrapper);
        } else if (holder instanceof PubPKTipViewHolder) {
            onBindPKTipViewHolder((PubPKTipViewHolder) holder, wrapper);
        } else if (holder instanceof PubStyleSysViewHolder) {
            onBindStyleSysViewHolder((PubStyleSysViewHolder) holder, wrapper);//欢迎语
        } else if (holder instanceof PubCollectGuideViewHolder) {
            onBindCollectGuideViewHolder((PubCollectGuideViewHolder) holder, wrapper);
        } else if (holder instanceof PubRoomInfoChangeViewHolder) { // 房间变更
            onBindRoomInfoChange((PubRoomInfoChangeViewHolder) holder, wrapper);
        } else if (holder instanceof PubRoomDatingAddTimeViewHolder) { // 房间通话时间变更
            onBindRoomDatingAddTime((PubRoomDatingAddTimeViewHolder) holder, wrapper);
        } else if (holder instanceof PubWelcomeViewHolder) { //房间欢迎 进场
            onBindWelcomeViewHolder((PubWelcomeViewHolder) holder, wrapper);
        } else if (holder instanceof PubExpressionViewHolder) {
            onBindExpressionViewHolder((PubExpressionViewHolder) holder, wrapper);
        } else if (holder instanceof PubExpressionNewViewHolder) {
            onBindExpressionNewViewHolder((PubExpressionNewViewHolder) holder, wrapper);
        } else if (holder instanceof PubStyleIconOutViewHolder) {
            onBindPubStyleIconOutViewHolder((PubStyleIconOutViewHolder) holder, wrapper);
        } else if (holder instanceof PubTextDragonActivityViewHolder) {
            onBindDragonActivityViewHolder((PubTextDragonActivityViewHolder) holder, wrapper);
        } else if (holder instanceof PubCustomViewHolder) {
            onBindChatCustomViewHolder((PubCustomViewHolder) holder, wrapper);
        } else if (holder instanceof PubGiftCustomViewHolder) {
            // Gift rows are split again by payload type because LIVE_GIFT, ROOM_GIFT and
            // ULIVE_GIFT carry different payload classes. No default is needed: getItemViewType
            // sends only these three types to GIFT.
            switch (wrapper.getPayloadType()) {
                case LIVE_GIFT:
                    onBindLiveGiftViewHolder((PubGiftCustomViewHolder) holder, wrapper);
                    break;
                case ROOM_GIFT:
                    onBindRoomGiftViewHolder((PubGiftCustomViewHolder) holder, wrapper);
                    break;
                case ULIVE_GIFT:
                    onBindUnionGiftViewHolder((PubGiftCustomViewHolder) holder, wrapper);
                    break;
            }

        } else if (holder instanceof PubActivityCustomViewHolder) {
            onBindActivityCustomViewHolder((PubActivityCustomViewHolder) holder, wrapper);
        } else if (holder instanceof PubRoomFightViewHolder) {
            onBindRoomFightViewHolder((PubRoomFightViewHolder) holder, wrapper);
        } else {
            // Reached by PubTextViewHolder, the holder onCreateViewHolder makes for TEXT and for
            // unmatched ints.
            onBindTextViewHolder((PubTextViewHolder) holder, wrapper);
        }
    }

    /**
     * Counts the held list on each layout pass, so it reflects whatever list setWrappers
     * installed.
     */
    @Override
    public int getItemCount() {
        return mWrappers.size();
    }


    /**
     * Folds many PayloadType values into one PubViewType per row look and returns its ordinal,
     * which onCreateViewHolder compares back against the same ordinals. Types in one group share a
     * holder and bind method; for example ROOM_CHAT becomes CHAT and is bound by
     * onBindChatCustomViewHolder. Any type not listed becomes TEXT and is bound by
     * onBindTextViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        PubViewType viewType;
        switch (mWrappers.get(position).getPayloadType()) {

            case LIVE_GIFT:
            case ROOM_GIFT:
            case ULIVE_GIFT:
                viewType = PubViewType.GIFT;
                break;
            case LIVE_CHAT:
            case ROOM_CHAT:
            case ULIVE_CHAT:
                viewType = PubViewType.CHAT;
                break;
            case LIVE_FOLLOW:
            case ROOM_FOLLOW:
            case ULIVE_FOLLOW:
                viewType = PubViewType.FOLLOW;
                break;
            case LIVE_TITLE:
            case ROOM_TITLE:
            case ULIVE_TITLE:
                viewType = PubViewType.TITLE;
                break;
            case LIVE_TIPS:
            case ROOM_TIPS:
            case ULIVE_TIPS:
                viewType = PubViewType.GIFT_TIP;
                break;
            case LIVE_PK_BEGIN:
            case LIVE_PK_RUSH:
            case LIVE_PK_PROCESS_COMING_TO_END:
            case LIVE_PK_END:
            case LIVE_PK_INVITE_REJECT:
                viewType = PubViewType.PK_BEGIN_END;
                break;
            case LIVE_PK_WIN:
            case LIVE_PK_MVP:
                viewType = PubViewType.PK_WIN_MVP;
                break;
            // 系统语气性质的公聊消息
            case LIVE_CLICK_SYS:
            case LIVE_LUCK_STAR_BULLETIN:
            case LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN:
            case LIVE_LUCK_STAR_FIVE_BULLETIN:
            case LIVE_GUARD_BUY_BULLETIN:
            case LIVE_FANS_GROUP_BULLETIN:
            case LIVE_LUCKY_REDPACK_SYS:
            case LIVE_LUCKY_REDPACK_REWARD:
            case LIVE_WISH_REACH_THE_STANDARD_BULLETIN1:
            case LIVE_USER_ACTIVATION_WISH:
            case LIVE_USER_ACTIVATION_LOVE:
            case LIVE_USER_ACTIVATION_GUARD:
            case LIVE_USER_ACTIVATION_VIP:
            case ULIVE_CLICK_SYS:
            case ULIVE_WINNING_BULLETIN:
            case LIVE_LUCK_GIFT_BULLETIN:
                // All these bulletin types are bound by onBindVipViewHolder, which picks icons and
                // backgrounds per type; a type listed here without a branch there, such as
                // ULIVE_WINNING_BULLETIN, gets only that method's reset defaults and its HTML
                // text.
                viewType = PubViewType.STYLE;
                break;
            case APP_ACTIVITY_BULLETIN:
                viewType = PubViewType.ACTIVITY;
                break;
            case APP_REDPACK_BULLETIN:
                viewType = PubViewType.RED_PACKET;
                break;
            case LIVE_PK_INVITED:
                viewType = PubViewType.PK_TIP;
                break;
            case LIVE_USER_ACTIVATION_GREET:
            case ULIVE_USER_ACTIVATION_GREET:
                viewType = PubViewType.STYLE_SYS;
                break;
            case ROOM_GUIDE_FOLLOW:
                viewType = PubViewType.COLLECT_GUIDE;
                break;
            case ROOM_INFO_CHANGE:
                viewType = PubViewType.ROOM_INFO_CHANGE;
                break;
            case ROOM_DATING_ADD_TIME:
                viewType = PubViewType.ROOM_DATING_ADD_TIME;
                break;
            case ROOM_WELCOME_WORD:
                viewType = PubViewType.WELCOME;
                break;
            case ROOM_IM_HMOJI:
                viewType = PubViewType.HMOJI;
                break;
            case ROOM_EXPRESSION:
                viewType = PubViewType.EXPRESSION;
                break;
            case LIVE_BUY_NOBLE_BULLETIN:
            case ROOM_BUY_NOBLE_BULLETIN:
            case ULIVE_BUY_NOBLE_BULLETIN:
                viewType = PubViewType.STYLE_ICON_OUT;
                break;
            case ROOM_FIGHT_START:
            case ROOM_FIGHT_ADD_TIME:
            case ROOM_FIGHT_END:
                viewType = PubViewType.ROOM_FIGHT;
                break;
            // Unlisted types become TEXT; onBindTextViewHolder then chooses its styling by
            // PayloadType ordinal.
            default:
                viewType = PubViewType.TEXT;
                break;

        }
        return viewType.ordinal();
    }

    /**
     * Greeting rows: text size and HTML are set first, then the payload type picks icon,
     * background and tap. getItemViewType routes only the two GREET types to STYLE_SYS, so the
     * switch case runs for every row reaching here; the tap forwards the type to guideClick when a
     * ListOperationListener is set.
     */
    private void onBindStyleSysViewHolder(@NonNull PubStyleSysViewHolder holder, PayloadWrapper wrapper) {
        final String msg = wrapper.getContentShow();
        holder.tvStyleSys.setTextSize(fontSize);
        setHtmlContent(holder.tvStyleSys, msg);
        final PayloadType payloadType = wrapper.getPayloadType();
        switch (payloadType) {
            case LIVE_USER_ACTIVATION_GREET:
            case ULIVE_USER_ACTIVATION_GREET:
                holder.ivStyleSys.setImageResource(R.mipmap.ic_pub_sayhello);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_say_hello));
                // A new listener replaces the one from the previous bind, so a recycled holder
                // reports the current row's payload type.
                holder.contentLl.setOnClickListener(v -> {
                    LiveGuideSayHello liveGuideSayHello = (LiveGuideSayHello) wrapper.getPayload();
                    if (listOperationListener != null) {
                        listOperationListener.guideClick(payloadType);
                    }
                });
                break;
        }
    }

    /**
     * Follow-guide row: contentShow as HTML at fontSize, and a tap that forwards the whole wrapper
     * to ListOperationListener.follow; with no listener set the tap does nothing.
     */
    private void onBindCollectGuideViewHolder(@NonNull PubCollectGuideViewHolder holder, PayloadWrapper wrapper) {
        final String msg = wrapper.getContentShow();
        holder.tvContent.setTextSize(fontSize);
        setHtmlContent(holder.tvContent, msg);
        holder.contentLl.setOnClickListener(v -> {
            if (listOperationListener != null) {
                listOperationListener.follow(wrapper);
            }
        });
    }

    //活动
    private void onBindActivityCustomViewHolder(PubActivityCustomViewHolder customViewHolder, PayloadWrapper wrapper) {
        // Activity and red-packet bulletin rows; the payload is cast to LiveWishText, so both
        // APP_ACTIVITY_BULLETIN and APP_REDPACK_BULLETIN must carry that class. The row is reset,
        // then styled from a JSON config or given the default wish look, and the click and text
        // are bound last on every path.
        LiveWishText customModel = (LiveWishText) wrapper.getPayload();
        // Hide all six corner images and restore the plain background before styling, because the
        // holder is recycled and may still show another row's decorations; later steps turn on
        // only the corners they need.
        customViewHolder.getImvTopLeft().setVisibility(View.GONE);
        customViewHolder.getImvBottomRight().setVisibility(View.GONE);
        customViewHolder.getImvTop().setVisibility(View.GONE);
        customViewHolder.getImvTopRight().setVisibility(View.GONE);
        customViewHolder.getImvBottomLeft().setVisibility(View.GONE);
        customViewHolder.getImvBottom().setVisibility(View.GONE);
        customViewHolder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.bg_live_msg));

        // The styled path needs a payload style, isScrolling true, and a non-empty cached config
        // under the style key, which KV is asked for once to test and again to parse. Missing
        // style or a false flag goes to the outer else, a missing config to the inner else; both
        // draw the same default wish look.
        if (customModel.getPayloadStyle() != null && isScrolling()) {
            if (!KV.getAppInfoString("ConfigPNG", customModel.getPayloadStyle().getStyleKey()).equals("")) {
                String result = KV.getAppInfoString("ConfigPNG", customModel.getPayloadStyle().getStyleKey());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // bgConfig is required: getString throws JSONException when it is absent, the
                    // catch below prints it, and the row keeps the reset look. borderConfig and
                    // imgShowConfig are optional and pass an empty string to the resolvers when
                    // missing.
                    String tempBgConfig = jsonObject.getString("bgConfig");
                    String tempBorderConfig = jsonObject.has("borderConfig") ? jsonObject.getString("borderConfig") : "";
                    String tempIconConfig = jsonObject.has("imgShowConfig") ? jsonObject.getString("imgShowConfig") : "";

                    // The resolved BgConfig, BorderConfig and HeadConfig are used below without
                    // null checks; any exception from them is also caught below, leaving whatever
                    // styling was already applied.
                    BgConfig bgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBgConfig(tempBgConfig);
                    BorderConfig borderConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBorderConfig(tempBorderConfig);
                    HeadConfig headConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleHeadConfig(tempIconConfig);
                    // Local file path derived from the background URL; it is used only when the
                    // URL is non-empty and the file exists, otherwise the URL itself is loaded.
                    String bgPath = PngDownLoader.getPNGFilePath(bgConfig.getBgUrl());

                    // The text container gets 8 dp left and right and 6 dp top and bottom padding
                    // before its background is chosen.
                    customViewHolder.getLlTvContent().setPadding(DensityUtil.dp2px(8),
                            DensityUtil.dp2px(6), DensityUtil.dp2px(8), DensityUtil.dp2px(6));
                    //文本背景颜色配置
                    if (bgConfig.getBgUrl().isEmpty()) {
                        // 文本背景颜色配置
                        customViewHolder.getImvBgContent().setVisibility(View.GONE);
                        // An empty bgUrl means a drawn background: DrawableUtils builds a
                        // GradientDrawable from the list colours, border colour and border size
                        // and hands it to the callback, which sets it on the text container.
                        DrawableUtils.Companion.getInctance().getDrawable(bgConfig.getListBgColor(), bgConfig.getBorderColor(), bgConfig.getBorderSize(), (Function1<GradientDrawable, Unit>) gradientDrawable -> {
                            customViewHolder.getLlTvContent().setBackground(gradientDrawable);
                            return null;
                        });
                        LogUtil.d("ActivityPubColor", wrapper.getPayloadType() + " " + wrapper.getMsgId() + " " + bgConfig.getBgColor() + " " + wrapper.getContentShow());

                        // These 10-unit side paddings on the text view are raw pixels, not dp,
                        // unlike the container padding above.
                        customViewHolder.getTvContent().setPadding(10, 0, 10, 0);
                    } else {
                        // Prefer the cached PNG when bgPath is non-empty and the file is on disk;
                        // otherwise load from bgUrl. In both cases the drawable is applied to the
                        // text container inside the loader's callback.
                        if (!bgPath.equals("") && new File(bgPath).exists()) {
                            DrawableLoader.loadDrawable(mContext, bgPath, drawable -> {
                                customViewHolder.getLlTvContent().setBackground(drawable);
                            });
                        } else {
                            DrawableLoader.loadDrawable(mContext, bgConfig.getBgUrl(), drawable -> {
                                customViewHolder.getLlTvContent().setBackground(drawable);
                            });
                        }
                    }

                    //动态调整文本位置
                    RelativeLayout.LayoutParams layoutParamsTv = (RelativeLayout.LayoutParams) customViewHolder.getLlTvContent().getLayoutParams();
                    // Outer margins come from the config in dp: broadInner for left and right,
                    // uprightInner for top and bottom. Example: broadInner 6 and uprightInner 3
                    // give dp2px(6), dp2px(3), dp2px(6), dp2px(3). setMargins overwrites all four
                    // sides, and the cast above requires the container's parent to be a
                    // RelativeLayout.
                    layoutParamsTv.setMargins(DensityUtil.dp2px(bgConfig.getBroadInner()), DensityUtil.dp2px(bgConfig.getUprightInner()),
                            DensityUtil.dp2px(bgConfig.getBroadInner()), DensityUtil.dp2px(bgConfig.getUprightInner()));

                    customViewHolder.getLlTvContent().setLayoutParams(layoutParamsTv);

                    //头像是否显示，1为显示
                    if (headConfig.getHeadShow() == 1) {
                        // headShow 1 shows the portrait area; any other value hides it. Activity
                        // rows load no avatar here and keep the headwear INVISIBLE, so its space
                        // stays reserved inside the portrait area.
                        customViewHolder.getUserPortraitLayout().setVisibility(View.VISIBLE);
                        customViewHolder.getIvHeadwear().setVisibility(View.INVISIBLE);
                    } else {
                        customViewHolder.getUserPortraitLayout().setVisibility(View.GONE);
                    }

                    //左上
                    if (!borderConfig.getTopLeftConfig().getUrl().equals("")) {
                        // Each of the six border corners is loaded only when its URL is non-empty;
                        // a corner left out of the config stays GONE from the reset at the top.
                        // The derived PNG path is passed as both path arguments of loadImgIcon.
                        String topLeftPath = PngDownLoader.getPNGFilePath(borderConfig.getTopLeftConfig().getUrl());
                        loadImgIcon(topLeftPath, topLeftPath, customViewHolder.getImvTopLeft(), borderConfig.getTopLeftConfig());
                    }
                    //正上
                    if (!borderConfig.getTopMiddenConfig().getUrl().equals("")) {
                        String topMiddenPath = PngDownLoader.getPNGFilePath(borderConfig.getTopMiddenConfig().getUrl());
                        loadImgIcon(topMiddenPath, topMiddenPath, customViewHolder.getImvTop(), borderConfig.getTopMiddenConfig());
                    }
                    //右上
                    if (!borderConfig.getTopRightConfig().getUrl().equals("")) {
                        String topRightPath = PngDownLoader.getPNGFilePath(borderConfig.getTopRightConfig().getUrl());
                        loadImgIcon(topRightPath, topRightPath, customViewHolder.getImvTopRight(), borderConfig.getTopRightConfig());
                    }

                    //左下
                    if (!borderConfig.getBottomLeftConfig().getUrl().equals("")) {
                        String bottomLeftPath = PngDownLoader.getPNGFilePath(borderConfig.getBottomLeftConfig().getUrl());
                        loadImgIcon(bottomLeftPath, bottomLeftPath, customViewHolder.getImvBottomLeft(), borderConfig.getBottomLeftConfig());
                    }
                    //正下
                    if (!borderConfig.getBottomMiddenConfig().getUrl().equals("")) {
                        String bottomMiddenPath = PngDownLoader.getPNGFilePath(borderConfig.getBottomMiddenConfig().getUrl());
                        loadImgIcon(bottomMiddenPath, bottomMiddenPath, customViewHolder.getImvBottom(), borderConfig.getBottomMiddenConfig());
                    }

                    //右下
                    if (!borderConfig.getBottomRightConfig().getUrl().equals("")) {
                        String bottomRightPath = PngDownLoader.getPNGFilePath(borderConfig.getBottomRightConfig().getUrl());
                        loadImgIcon(bottomRightPath, bottomRightPath, customViewHolder.getImvBottomRight(), borderConfig.getBottomRightConfig());
                    }


                } catch (Exception e) {
                    // A parse or style failure is only printed; the click and text below are still
                    // bound.
                    e.printStackTrace();
                }
            } else {
                // No cached config for this style key: hide portrait and background image, show
                // only the top-right wish icon over the bg_4533b6_4f3bc5_8 background, and give
                // the container 5 dp top and bottom margins.
                customViewHolder.getUserPortraitLayout().setVisibility(View.GONE);
                customViewHolder.getImvBgContent().setVisibility(View.GONE);
                customViewHolder.getImvTopRight().setImageResource(R.drawable.ic_wish_blind);
                customViewHolder.getImvTopLeft().setVisibility(View.GONE);
                customViewHolder.getImvTop().setVisibility(View.GONE);
                customViewHolder.getImvTopRight().setVisibility(View.VISIBLE);
                customViewHolder.getImvBottomLeft().setVisibility(View.GONE);
                customViewHolder.getImvBottom().setVisibility(View.GONE);
                customViewHolder.getImvBottomRight().setVisibility(View.GONE);
                customViewHolder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_4533b6_4f3bc5_8));
                // The margins are written into the existing params object in place; left and right
                // margins keep whatever value they already held.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) customViewHolder.getLlTvContent().getLayoutParams();
                layoutParams.topMargin = DensityUtil.dp2px(5);
                layoutParams.bottomMargin = DensityUtil.dp2px(5);
            }
        } else {
            // No payload style, or isScrolling false: the same default wish look as the
            // empty-config case above.
            customViewHolder.getUserPortraitLayout().setVisibility(View.GONE);
            customViewHolder.getImvBgContent().setVisibility(View.GONE);
            customViewHolder.getImvTopRight().setImageResource(R.drawable.ic_wish_blind);
            customViewHolder.getImvTopLeft().setVisibility(View.GONE);
            customViewHolder.getImvTop().setVisibility(View.GONE);
            customViewHolder.getImvTopRight().setVisibility(View.VISIBLE);
            customViewHolder.getImvBottomLeft().setVisibility(View.GONE);
            customViewHolder.getImvBottom().setVisibility(View.GONE);
            customViewHolder.getImvBottomRight().setVisibility(View.GONE);
            customViewHolder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_4533b6_4f3bc5_8));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) customViewHolder.getLlTvContent().getLayoutParams();
            layoutParams.topMargin = DensityUtil.dp2px(5);
            layoutParams.bottomMargin = DensityUtil.dp2px(5);
        }

        // Tapping forwards the style's popoUrl with the payload type; without a payload style the
        // tap does nothing. mTextClickListener is called without a null check, so it must be set
        // before such a row is tapped.
        customViewHolder.getLlContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customModel != null && customModel.getPayloadStyle() != null) {
                    mTextClickListener.onTextClick(customModel.getPayloadStyle().getPopoUrl(), wrapper.getPayloadType());
                }
            }
        });

        // Text size is applied on every path; setHtmlContent sizes its images from the fontSize
        // field rather than from this call.
        customViewHolder.getTvContent().setTextSize(fontSize);
        // A non-empty jumpText gets a trailing "&nbsp;" so setHtmlContentWithIcon treats it as the
        // tail. Images in the body are sized 14 dp and images in jumpText 16 dp.
        if (customModel.getPayloadStyle() != null && customModel.getPayloadStyle().getJumpText() != null && !customModel.getPayloadStyle().getJumpText().equals("")) {
            // Trace with content "Go" and jumpText "Now", neither holding "&nbsp;": msg is
            // "GoNow&nbsp;", the split gives ["GoNow"], so the tail is "GoNow", the body becomes
            // empty, and the whole line is rendered with the 16-size getter.
            setHtmlContentWithIcon(customViewHolder.getTvContent(), wrapper.getContentShow() + customModel.getPayloadStyle().getJumpText() + "&nbsp;", 14, 16);
        } else {
            setHtmlContent(customViewHolder.getTvContent(), wrapper.getContentShow());
        }
    }

    //聊天
    private void onBindChatCustomViewHolder(PubCustomViewHolder customViewHolder, PayloadWrapper wrapper) {
        // Chat rows with a LiveChat payload. They follow the activity rows' reset and config path,
        // plus an avatar and headwear sized by the config. Without config the row is styled from
        // the sender: guard level first, then VIP level, else the plain background.
        LiveChat customModel = (LiveChat) wrapper.getPayload();
        customViewHolder.getImvTopLeft().setVisibility(View.GONE);
        customViewHolder.getImvBottomRight().setVisibility(View.GONE);
        customViewHolder.getImvTop().setVisibility(View.GONE);
        customViewHolder.getImvTopRight().setVisibility(View.GONE);
        customViewHolder.getImvBottomLeft().setVisibility(View.GONE);
        customViewHolder.getImvBottom().setVisibility(View.GONE);
        customViewHolder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.bg_live_msg));


        // Same gate as activity rows: payload style, isScrolling true, then a non-empty cached
        // config.
        if (customModel.getPayloadStyle() != null && isScrolling()) {
            if (!KV.getAppInfoString("ConfigPNG", customModel.getPayloadStyle().getStyleKey()).equals("")) {
                String result = KV.getAppInfoString("ConfigPNG", customModel.getPayloadStyle().getStyleKey());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String tempBgConfig = jsonObject.getString("bgConfig");
                    String tempBorderConfig = jsonObject.has("borderConfig") ? jsonObject.getString("borderConfig") : "";
                    String tempIconConfig = jsonObject.has("imgShowConfig") ? jsonObject.getString("imgShowConfig") : "";

                    BgConfig bgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBgConfig(tempBgConfig);
                    BorderConfig borderConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBorderConfig(tempBorderConfig);
                    HeadConfig headConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleHeadConfig(tempIconConfig);
                    String bgPath = PngDownLoader.getPNGFilePath(bgConfig.getBgUrl());

                    customViewHolder.getLlTvContent().setPadding(DensityUtil.dp2px(8), DensityUtil.dp2px(6), DensityUtil.dp2px(8), DensityUtil.dp2px(6));
                    //文本背景颜色配置
                    if (bgConfig.getBgUrl().isEmpty()) {
                        // 文本背景颜色配置
                        customViewHolder.getImvBgContent().setVisibility(View.GONE);
                        DrawableUtils.Companion.getInctance().getDrawable(bgConfig.getListBgColor(), bgConfig.getBorderColor(), bgConfig.getBorderSize(), (Function1<GradientDrawable, Unit>) gradientDrawable -> {
                            customViewHolder.getLlTvContent().setBackground(gradientDrawable);
                            return null;
                        });

                        customViewHolder.getTvContent().setPadding(10, 0, 10, 0);
                        LogUtil.d("ActivityPubColor", wrapper.getPayloadType() + " " + wrapper.getMsgId() + " " + bgConfig.getBgColor() + " " + wrapper.getContentShow());

                    } else {
                        // An image background first shows the background image view and gives the
                        // container a transparent background; the loaded drawable then replaces it
                        // in the loader callback.
                        customViewHolder.getImvBgContent().setVisibility(View.VISIBLE);
                        customViewHolder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.bg_live_msg_transparent));
                        if (!bgPath.equals("") && new File(bgPath).exists()) {
                            DrawableLoader.loadDrawable(mContext, bgPath, drawable -> {
                                customViewHolder.getLlTvContent().setBackground(drawable);
                            });
                        } else {
                            DrawableLoader.loadDrawable(mContext, bgConfig.getBgUrl(), drawable -> {
                                customViewHolder.getLlTvContent().setBackground(drawable);
                            });
                        }
                    }

                    //动态调整文本位置
                    RelativeLayout.LayoutParams layoutParamsTv = (RelativeLayout.LayoutParams) customViewHolder.getLlTvContent().getLayoutParams();
                    layoutParamsTv.setMargins(DensityUtil.dp2px(bgConfig.getBroadInner()), DensityUtil.dp2px(bgConfig.getUprightInner()),
                            DensityUtil.dp2px(bgConfig.getBroadInner()), DensityUtil.dp2px(bgConfig.getUprightInner()));

                    customViewHolder.getLlTvContent().setLayoutParams(layoutParamsTv);

                    //头像是否显示，1为显示
                    if (headConfig.getHeadShow() == 1) {
                        customViewHolder.getUserPortraitLayout().setVisibility(View.VISIBLE);

                        // 头像大小配置
                        ViewGroup.LayoutParams headParams = customViewHolder.getImvHead().getLayoutParams();
                        // The avatar is loaded with a placeholder and the avatar view resized to
                        // the config's high and width in dp; the params object is edited in place,
                        // with no setLayoutParams call after it.
                        GlideLoader.loadWithPlaceholder(mContext, customModel.getUser().getAvatar(), customViewHolder.getImvHead());
                        headParams.height = DensityUtil.dp2px(headConfig.getHigh());
                        headParams.width = DensityUtil.dp2px(headConfig.getWidth());

                        // Headwear is shown only with a non-empty URL and is sized by onWearHigh
                        // and onWearWidth; otherwise it is INVISIBLE, which keeps its space in the
                        // layout, rather than GONE.
                        if (!TextUtils.isEmpty(customModel.getUser().getHeadwearUrl())) {
                            GlideLoader.loadThumbnail(mContext, customModel.getUser().getHeadwearUrl(), customViewHolder.getIvHeadwear());
                            // 头饰佩戴添加
                            ViewGroup.LayoutParams headWearParams = customViewHolder.getIvHeadwear().getLayoutParams();
                            headWearParams.height = DensityUtil.dp2px(headConfig.getOnWearHigh());
                            headWearParams.width = DensityUtil.dp2px(headConfig.getOnWearWidth());

                            customViewHolder.getIvHeadwear().setVisibility(View.VISIBLE);
                        } else {
                            customViewHolder.getIvHeadwear().setVisibility(View.INVISIBLE);
                        }

                    } else {
                        customViewHolder.getUserPortraitLayout().setVisibility(View.GONE);
                    }

                    //左上
                    if (!borderConfig.getTopLeftConfig().getUrl().equals("")) {
                        String topLeftPath = PngDownLoader.getPNGFilePath(borderConfig.getTopLeftConfig().getUrl());
                        loadImgIcon(topLeftPath, topLeftPath, customViewHolder.getImvTopLeft(), borderConfig.getTopLeftConfig());
                    }
                    //正上
                    if (!borderConfig.getTopMiddenConfig().getUrl().equals("")) {
                        String topMiddenPath = PngDownLoader.getPNGFilePath(borderConfig.getTopMiddenConfig().getUrl());
                        loadImgIcon(topMiddenPath, topMiddenPath, customViewHolder.getImvTop(), borderConfig.getTopMiddenConfig());
                    }
                    //右上
                    if (!borderConfig.getTopRightConfig().getUrl().equals("")) {
                        String topRightPath = PngDownLoader.getPNGFilePath(borderConfig.getTopRightConfig().getUrl());
                        loadImgIcon(topRightPath, topRightPath, customViewHolder.getImvTopRight(), borderConfig.getTopRightConfig());
                    }

                    //左下
                    if (!borderConfig.getBottomLeftConfig().getUrl().equals("")) {
                        String bottomLeftPath = PngDownLoader.getPNGFilePath(borderConfig.getBottomLeftConfig().getUrl());
                        loadImgIcon(bottomLeftPath, bottomLeftPath, customViewHolder.getImvBottomLeft(), borderConfig.getBottomLeftConfig());
                    }
                    //正下
                    if (!borderConfig.getBottomMiddenConfig().getUrl().equals("")) {
                        String bottomMiddenPath = PngDownLoader.getPNGFilePath(borderConfig.getBottomMiddenConfig().getUrl());
                        loadImgIcon(bottomMiddenPath, bottomMiddenPath, customViewHolder.getImvBottom(), borderConfig.getBottomMiddenConfig());
                    }

                    //右下
                    if (!borderConfig.getBottomRightConfig().getUrl().equals("")) {
                        String bottomRightPath = PngDownLoader.getPNGFilePath(borderConfig.getBottomRightConfig().getUrl());
                        loadImgIcon(bottomRightPath, bottomRightPath, customViewHolder.getImvBottomRight(), borderConfig.getBottomRightConfig());
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Style key present but nothing cached: fall back to sender-based styling with the
                // portrait shown. Headwear here uses loadThumbnail, while the no-style path below
                // uses loadWithPlaceholder.
                customViewHolder.getUserPortraitLayout().setVisibility(View.VISIBLE);
                customViewHolder.getImvBgContent().setVisibility(View.GONE);
                customViewHolder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));

                if (!TextUtils.isEmpty(customModel.getUser().getHeadwearUrl())) {
                    GlideLoader.loadThumbnail(mContext, customModel.getUser().getHeadwearUrl(), customViewHolder.getIvHeadwear());
                    customViewHolder.getIvHeadwear().setVisibility(View.VISIBLE);
                } else {
                    customViewHolder.getIvHeadwear().setVisibility(View.INVISIBLE);
                }

                // The avatar is loaded only for a non-empty URL; with an empty one the ImageView
                // is left as it was.
                if (!TextUtils.isEmpty(customModel.getUser().getAvatar())) {
                    GlideLoader.loadAvatar(mContext, customModel.getUser().getAvatar(), customViewHolder.getImvHead());
                }

                // This cast requires the text view's parent to be a LinearLayout, while the
                // container's params are cast to RelativeLayout ones.
                LinearLayout.LayoutParams layoutParamsTv = (LinearLayout.LayoutParams) customViewHolder.getTvContent().getLayoutParams();

                // Guard level wins over VIP: any guard above 0 gets the guard corners and guard
                // background, and the VIP level is not consulted. setLayoutParams with the
                // unchanged params object re-applies the text view's layout.
                if (customModel.getUser().getGuard() > 0) {
                    customViewHolder.getTvContent().setLayoutParams(layoutParamsTv);// 加回去
                    customViewHolder.getImvTopLeft().setVisibility(View.VISIBLE);
                    customViewHolder.getImvBottomRight().setVisibility(View.VISIBLE);
                    // 清除另外一套
                    customViewHolder.getImvTop().setVisibility(View.GONE);
                    customViewHolder.getImvTopRight().setVisibility(View.GONE);
                    customViewHolder.getImvBottomLeft().setVisibility(View.GONE);
                    customViewHolder.getImvBottom().setVisibility(View.GONE);

                    // 显示
                    customViewHolder.getImvTopLeft().setImageResource(R.drawable.ic_guard_top);
                    customViewHolder.getImvBottomRight().setImageResource(R.drawable.ic_guard_bottom);

                    VipResourceUtils.setGuardLiveBg(customModel.getUser().getGuard(), customViewHolder.getLlTvContent());
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) customViewHolder.getLlTvContent().getLayoutParams();
                    // The container margins become 2 px on each side, raw pixels, written in place
                    // into its params.
                    layoutParams.setMargins(2, 2, 2, 2);

                } else if (TextUtils.isEmpty(customModel.getUser().getVipLevel())) {
                    // No guard and no VIP level: the plain bg_live_msg background.
                    customViewHolder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
                } else {
                    customViewHolder.getTvContent().setLayoutParams(layoutParamsTv);

                    // VIP styling draws on the container and on the top and bottom VIP images,
                    // which were reset to GONE at the start of the bind.
                    VipResourceUtils.setVipLiveBg(customModel.getUser().getVipLevel(), customViewHolder.getLlTvContent(), customViewHolder.getImvTop(), customViewHolder.getImvBottom());
                }
                // Removes all four compound drawables from the text view.
                customViewHolder.getTvContent().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            // No payload style or isScrolling false: the same sender-based styling as above, with
            // the text view also given 5,5,5,10 px margins in the guard case.
            customViewHolder.getUserPortraitLayout().setVisibility(View.VISIBLE);
            customViewHolder.getImvBgContent().setVisibility(View.GONE);
            customViewHolder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));

            if (!TextUtils.isEmpty(customModel.getUser().getHeadwearUrl())) {
                GlideLoader.loadWithPlaceholder(mContext, customModel.getUser().getHeadwearUrl(), customViewHolder.getIvHeadwear());
                customViewHolder.getIvHeadwear().setVisibility(View.VISIBLE);
            } else {
                customViewHolder.getIvHeadwear().setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(customModel.getUser().getAvatar())) {
                GlideLoader.loadAvatar(mContext, customModel.getUser().getAvatar(), customViewHolder.getImvHead());
            }

            LinearLayout.LayoutParams layoutParamsTv = (LinearLayout.LayoutParams) customViewHolder.getTvContent().getLayoutParams();

            if (customModel.getUser().getGuard() > 0) {
                layoutParamsTv.setMargins(5, 5, 5, 10);
                customViewHolder.getTvContent().setLayoutParams(layoutParamsTv);// 加回去

                customViewHolder.getImvTopLeft().setVisibility(View.VISIBLE);
                customViewHolder.getImvBottomRight().setVisibility(View.VISIBLE);
                // 清除另外一套
                customViewHolder.getImvTop().setVisibility(View.GONE);
                customViewHolder.getImvTopRight().setVisibility(View.GONE);
                customViewHolder.getImvBottomLeft().setVisibility(View.GONE);
                customViewHolder.getImvBottom().setVisibility(View.GONE);

                customViewHolder.getImvTopLeft().setImageResource(R.drawable.ic_guard_top);
                customViewHolder.getImvBottomRight().setImageResource(R.drawable.ic_guard_bottom);

                VipResourceUtils.setGuardLiveBg(customModel.getUser().getGuard(), customViewHolder.getLlTvContent());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) customViewHolder.getLlTvContent().getLayoutParams();
                layoutParams.setMargins(2, 2, 2, 2);

            } else if (TextUtils.isEmpty(customModel.getUser().getVipLevel())) {
                customViewHolder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
            } else {
                customViewHolder.getTvContent().setLayoutParams(layoutParamsTv);

                VipResourceUtils.setVipLiveBg(customModel.getUser().getVipLevel(), customViewHolder.getLlTvContent(), customViewHolder.getImvTop(), customViewHolder.getImvBottom());
            }
            customViewHolder.getTvContent().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Tapping reports the sender's uid; a uid of 0 is ignored. mListener is called without a
        // null check, so it must be set first.
        customViewHolder.getLlContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long uid = customModel.getUser().getUid();
                if (uid != 0) {
                    mListener.onUserClick(uid);
                }
            }
        });

        // Text is set after the styling on every path, so none of the branches above handle it.
        customViewHolder.getTvContent().setTextSize(fontSize);
        setHtmlContent(customViewHolder.getTvContent(), wrapper.getContentShow());
    }

    //礼物
    private void onBindLiveGiftViewHolder(PubGiftCustomViewHolder customViewHolder, PayloadWrapper wrapper) {
        // Live-gift rows with a LiveGift payload. The config lookup is done once up front into
        // resultIsEmpty; apart from that, the flow matches the chat bind, including the
        // isScrolling gate and avatar sizing.
        LiveGift customModel = (LiveGift) wrapper.getPayload();
        customViewHolder.getImvTopLeft().setVisibility(View.GONE);
        customViewHolder.getImvBottomRight().setVisibility(View.GONE);
        customViewHolder.getImvTop().setVisibility(View.GONE);
        customViewHolder.getImvTopRight().setVisibility(View.GONE);
        customViewHolder.getImvBottomLeft().setVisibility(View.GONE);
        customViewHolder.getImvBottom().setVisibility(View.GONE);
        customViewHolder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.bg_live_msg));
        // Stays false when there is no payload style; the combined test below still fails on the
        // null style and goes to the fallback. Example: a style present and KV returning "" gives
        // true, so the fallback runs.
        boolean resultIsEmpty = false;
        if (customModel.getPayloadStyle() != null) {
            resultIsEmpty = KV.getAppInfoString("ConfigPNG", customModel.getPayloadStyle().getStyleKey()).equals("");
        }
        if (customModel.getPayloadStyle() != null && !resultIsEmpty && isScrolling()) {
            String result = KV.getAppInfoString("ConfigPNG", customModel.getPayloadStyle().getStyleKey());
            try {
                JSONObject jsonObject = new JSONObject(result);
                String tempBgConfig = jsonObject.getString("bgConfig");
                String tempBorderConfig = jsonObject.has("borderConfig") ? jsonObject.getString("borderConfig") : "";
                String tempIconConfig = jsonObject.has("imgShowConfig") ? jsonObject.getString("imgShowConfig") : "";

                BgConfig bgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBgConfig(tempBgConfig);
                BorderConfig borderConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBorderConfig(tempBorderConfig);
                HeadConfig headConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleHeadConfig(tempIconConfig);
                String bgPath = PngDownLoader.getPNGFilePath(bgConfig.getBgUrl());

                customViewHolder.getLlTvContent().setPadding(DensityUtil.dp2px(8), DensityUtil.dp2px(6), DensityUtil.dp2px(8), DensityUtil.dp2px(6));
                //文本背景颜色配置
                if (bgConfig.getBgUrl().isEmpty()) {
                    // 文本背景颜色配置
                    customViewHolder.getImvBgContent().setVisibility(View.GONE);
                    DrawableUtils.Companion.getInctance().getDrawable(bgConfig.getListBgColor(), bgConfig.getBorderColor(), bgConfig.getBorderSize(), (Function1<GradientDrawable, Unit>) gradientDrawable -> {
                        customViewHolder.getLlTvContent().setBackground(gradientDrawable);
                        return null;
                    });

                    customViewHolder.getTvContent().setPadding(10, 0, 10, 0);
                    LogUtil.d("ActivityPubColor", wrapper.getPayloadType() + " " + wrapper.getMsgId() + " " + bgConfig.getBgColor() + " " + wrapper.getContentShow());

                } else {
                    customViewHolder.getImvBgContent().setVisibility(View.VISIBLE);
                    customViewHolder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.bg_live_msg_transparent));
                    if (!bgPath.equals("") && new File(bgPath).exists()) {
                        DrawableLoader.loadDrawable(mContext, bgPath, drawable -> {
                            customViewHolder.getLlTvContent().setBackground(drawable);
                        });
                    } else {
                        DrawableLoader.loadDrawable(mContext, bgConfig.getBgUrl(), drawable -> {
                            customViewHolder.getLlTvContent().setBackground(drawable);
                        });
                    }
                }

                //动态调整文本位置
                RelativeLayout.LayoutParams layoutParamsTv = (RelativeLayout.LayoutParams) customViewHolder.getLlTvContent().getLayoutParams();
                layoutParamsTv.setMargins(DensityUtil.dp2px(bgConfig.getBroadInner()), DensityUtil.dp2px(bgConfig.getUprightInner()),
                        DensityUtil.dp2px(bgConfig.getBroadInner()), DensityUtil.dp2px(bgConfig.getUprightInner()));

                customViewHolder.getLlTvContent().setLayoutParams(layoutParamsTv);

                //头像是否显示，1为显示
                if (headConfig.getHeadShow() == 1) {
                    customViewHolder.getUserPortraitLayout().setVisibility(View.VISIBLE);

                    // 头像大小配置
                    ViewGroup.LayoutParams headParams = customViewHolder.getImvHead().getLayoutParams();
                    GlideLoader.loadWithPlaceholder(mContext, customModel.getUser().getAvatar(), customViewHolder.getImvHead());
                    headParams.height = DensityUtil.dp2px(headConfig.getHigh());
                    headParams.width = DensityUtil.dp2px(headConfig.getWidth());

                    if (!TextUtils.isEmpty(customModel.getUser().getHeadwearUrl())) {
                        GlideLoader.loadThumbnail(mContext, customModel.getUser().getHeadwearUrl(), customViewHolder.getIvHeadwear());
                        // 头饰佩戴添加
                        ViewGroup.LayoutParams headWearParams = customViewHolder.getIvHeadwear().getLayoutParams();
                        headWearParams.height = DensityUtil.dp2px(headConfig.getOnWearHigh());
                        headWearParams.width = DensityUtil.dp2px(headConfig.getOnWearWidth());

                        customViewHolder.getIvHeadwear().setVisibility(View.VISIBLE);
                    } else {
                        customViewHolder.getIvHeadwear().setVisibility(View.INVISIBLE);
                    }

                } else {
                    customViewHolder.getUserPortraitLayout().setVisibility(View.GONE);
                }

                //左上
                if (!borderConfig.getTopLeftConfig().getUrl().equals("")) {
                    String topLeftPath = PngDownLoader.getPNGFilePath(borderConfig.getTopLeftConfig().getUrl());
                    loadImgIcon(topLeftPath, topLeftPath, customViewHolder.getImvTopLeft(), borderConfig.getTopLeftConfig());
                }
                //正上
                if (!borderConfig.getTopMiddenConfig().getUrl().equals("")) {
                    String topMiddenPath = PngDownLoader.getPNGFilePath(borderConfig.getTopMiddenConfig().getUrl());
                    loadImgIcon(topMiddenPath, topMiddenPath, customViewHolder.getImvTop(), borderConfig.getTopMiddenConfig());
                }
                //右上
                if (!borderConfig.getTopRightConfig().getUrl().equals("")) {
                    String topRightPath = PngDownLoader.getPNGFilePath(borderConfig.getTopRightConfig().getUrl());
                    loadImgIcon(topRightPath, topRightPath, customViewHolder.getImvTopRight(), borderConfig.getTopRightConfig());
                }

                //左下
                if (!borderConfig.getBottomLeftConfig().getUrl().equals("")) {
                    String bottomLeftPath = PngDownLoader.getPNGFilePath(borderConfig.getBottomLeftConfig().getUrl());
                    loadImgIcon(bottomLeftPath, bottomLeftPath, customViewHolder.getImvBottomLeft(), borderConfig.getBottomLeftConfig());
                }
                //正下
                if (!borderConfig.getBottomMiddenConfig().getUrl().equals("")) {
                    String bottomMiddenPath = PngDownLoader.getPNGFilePath(borderConfig.getBottomMiddenConfig().getUrl());
                    loadImgIcon(bottomMiddenPath, bottomMiddenPath, customViewHolder.getImvBottom(), borderConfig.getBottomMiddenConfig());
                }

                //右下
                if (!borderConfig.getBottomRightConfig().getUrl().equals("")) {
                    String bottomRightPath = PngDownLoader.getPNGFilePath(borderConfig.getBottomRightConfig().getUrl());
                    loadImgIcon(bottomRightPath, bottomRightPath, customViewHolder.getImvBottomRight(), borderConfig.getBottomRightConfig());
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            customViewHolder.getUserPortraitLayout().setVisibility(View.VISIBLE);
            customViewHolder.getImvBgContent().setVisibility(View.GONE);
            customViewHolder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));

            if (!TextUtils.isEmpty(customModel.getUser().getHeadwearUrl())) {
                GlideLoader.loadWithPlaceholder(mContext, customModel.getUser().getHeadwearUrl(), customViewHolder.getIvHeadwear());
                customViewHolder.getIvHeadwear().setVisibility(View.VISIBLE);
            } else {
                customViewHolder.getIvHeadwear().setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(customModel.getUser().getAvatar())) {
                GlideLoader.loadAvatar(mContext, customModel.getUser().getAvatar(), customViewHolder.getImvHead());
            }

            LinearLayout.LayoutParams layoutParamsTv = (LinearLayout.LayoutParams) customViewHolder.getTvContent().getLayoutParams();

            if (customModel.getUser().getGuard() > 0) {
                customViewHolder.getTvContent().setLayoutParams(layoutParamsTv);// 加回去

                customViewHolder.getImvTopLeft().setVisibility(View.VISIBLE);
                customViewHolder.getImvBottomRight().setVisibility(View.VISIBLE);
                // 清除另外一套
                customViewHolder.getImvTop().setVisibility(View.GONE);
                customViewHolder.getImvTopRight().setVisibility(View.GONE);
                customViewHolder.getImvBottomLeft().setVisibility(View.GONE);
                customViewHolder.getImvBottom().setVisibility(View.GONE);

                customViewHolder.getImvTopLeft().setImageResource(R.drawable.ic_guard_top);
                customViewHolder.getImvBottomRight().setImageResource(R.drawable.ic_guard_bottom);

                VipResourceUtils.setGuardLiveBg(customModel.getUser().getGuard(), customViewHolder.getLlTvContent());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) customViewHolder.getLlTvContent().getLayoutParams();
                layoutParams.setMargins(2, 2, 2, 2);

            } else if (TextUtils.isEmpty(customModel.getUser().getVipLevel())) {
                customViewHolder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));

            } else {
                customViewHolder.getTvContent().setLayoutParams(layoutParamsTv);

                VipResourceUtils.setVipLiveBg(customModel.getUser().getVipLevel(), customViewHolder.getLlTvContent(), customViewHolder.getImvTop(), customViewHolder.getImvBottom());
            }
            customViewHolder.getTvContent().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        customViewHolder.getLlContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long uid = customModel.getUser().getUid();
                if (uid != 0) {
                    mListener.onUserClick(uid);
                }
            }
        });

        customViewHolder.getTvContent().setTextSize(fontSize);
        setHtmlContent(customViewHolder.getTvContent(), wrapper.getContentShow());
    }

    //房间礼物
    private void onBindRoomGiftViewHolder(PubGiftCustomViewHolder customViewHolder, PayloadWrapper wrapper) {
        // Room-gift rows with a RoomGift payload. Styling from config ignores isScrolling, the
        // avatar comes from getHead, and the fallback has no guard branch, only VIP or plain.
        RoomGift customModel = (RoomGift) wrapper.getPayload();
        customViewHolder.getImvTopLeft().setVisibility(View.GONE);
        customViewHolder.getImvBottomRight().setVisibility(View.GONE);
        customViewHolder.getImvTop().setVisibility(View.GONE);
        customViewHolder.getImvTopRight().setVisibility(View.GONE);
        customViewHolder.getImvBottomLeft().setVisibility(View.GONE);
        customViewHolder.getImvBottom().setVisibility(View.GONE);
        customViewHolder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.bg_live_msg));
        boolean resultIsEmpty = false;
        if (customModel.getPayloadStyle() != null) {
            resultIsEmpty = KV.getAppInfoString("ConfigPNG", customModel.getPayloadStyle().getStyleKey()).equals("");
        }
        if (customModel.getPayloadStyle() != null && !resultIsEmpty) {
            String result = KV.getAppInfoString("ConfigPNG", customModel.getPayloadStyle().getStyleKey());
            try {
                JSONObject jsonObject = new JSONObject(result);
                String tempBgConfig = jsonObject.getString("bgConfig");
                String tempBorderConfig = jsonObject.has("borderConfig") ? jsonObject.getString("borderConfig") : "";
                String tempIconConfig = jsonObject.has("imgShowConfig") ? jsonObject.getString("imgShowConfig") : "";

                BgConfig bgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBgConfig(tempBgConfig);
                BorderConfig borderConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBorderConfig(tempBorderConfig);
                HeadConfig headConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleHeadConfig(tempIconConfig);
                String bgPath = PngDownLoader.getPNGFilePath(bgConfig.getBgUrl());

                customViewHolder.getLlTvContent().setPadding(DensityUtil.dp2px(8), DensityUtil.dp2px(6), DensityUtil.dp2px(8), DensityUtil.dp2px(6));
                //文本背景颜色配置
                if (bgConfig.getBgUrl().isEmpty()) {
                    // 文本背景颜色配置
                    customViewHolder.getImvBgContent().setVisibility(View.GONE);
                    DrawableUtils.Companion.getInctance().getDrawable(bgConfig.getListBgColor(), bgConfig.getBorderColor(), bgConfig.getBorderSize(), (Function1<GradientDrawable, Unit>) gradientDrawable -> {
                        customViewHolder.getLlTvContent().setBackground(gradientDrawable);
                        return null;
                    });

                    customViewHolder.getTvContent().setPadding(10, 0, 10, 0);
                    LogUtil.d("ActivityPubColor", wrapper.getPayloadType() + " " + wrapper.getMsgId() + " " + bgConfig.getBgColor() + " " + wrapper.getContentShow());

                } else {
                    customViewHolder.getImvBgContent().setVisibility(View.VISIBLE);
                    customViewHolder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.bg_live_msg_transparent));
                    if (!bgPath.equals("") && new File(bgPath).exists()) {
                        DrawableLoader.loadDrawable(mContext, bgPath, drawable -> {
                            customViewHolder.getLlTvContent().setBackground(drawable);
                        });
                    } else {
                        DrawableLoader.loadDrawable(mContext, bgConfig.getBgUrl(), drawable -> {
                            customViewHolder.getLlTvContent().setBackground(drawable);
                        });
                    }
                }

                //动态调整文本位置
                RelativeLayout.LayoutParams layoutParamsTv = (RelativeLayout.LayoutParams) customViewHolder.getLlTvContent().getLayoutParams();
                layoutParamsTv.setMargins(DensityUtil.dp2px(bgConfig.getBroadInner()), DensityUtil.dp2px(bgConfig.getUprightInner()),
                        DensityUtil.dp2px(bgConfig.getBroadInner()), DensityUtil.dp2px(bgConfig.getUprightInner()));

                customViewHolder.getLlTvContent().setLayoutParams(layoutParamsTv);

                //头像是否显示，1为显示
                if (headConfig.getHeadShow() == 1) {
                    customViewHolder.getUserPortraitLayout().setVisibility(View.VISIBLE);

                    // 头像大小配置
                    ViewGroup.LayoutParams headParams = customViewHolder.getImvHead().getLayoutParams();
                    // Room-gift users expose the avatar as getHead rather than getAvatar.
                    GlideLoader.loadWithPlaceholder(mContext, customModel.getUser().getHead(), customViewHolder.getImvHead());
                    headParams.height = DensityUtil.dp2px(headConfig.getHigh());
                    headParams.width = DensityUtil.dp2px(headConfig.getWidth());

                    if (!TextUtils.isEmpty(customModel.getUser().getHeadwearUrl())) {
                        GlideLoader.loadThumbnail(mContext, customModel.getUser().getHeadwearUrl(), customViewHolder.getIvHeadwear());
                        // 头饰佩戴添加
                        ViewGroup.LayoutParams headWearParams = customViewHolder.getIvHeadwear().getLayoutParams();
                        headWearParams.height = DensityUtil.dp2px(headConfig.getOnWearHigh());
                        headWearParams.width = DensityUtil.dp2px(headConfig.getOnWearWidth());

                        customViewHolder.getIvHeadwear().setVisibility(View.VISIBLE);
                    } else {
                        customViewHolder.getIvHeadwear().setVisibility(View.INVISIBLE);
                    }

                } else {
                    customViewHolder.getUserPortraitLayout().setVisibility(View.GONE);
                }

                //左上
                if (!borderConfig.getTopLeftConfig().getUrl().equals("")) {
                    String topLeftPath = PngDownLoader.getPNGFilePath(borderConfig.getTopLeftConfig().getUrl());
                    loadImgIcon(topLeftPath, topLeftPath, customViewHolder.getImvTopLeft(), borderConfig.getTopLeftConfig());
                }
                //正上
                if (!borderConfig.getTopMiddenConfig().getUrl().equals("")) {
                    String topMiddenPath = PngDownLoader.getPNGFilePath(borderConfig.getTopMiddenConfig().getUrl());
                    loadImgIcon(topMiddenPath, topMiddenPath, customViewHolder.getImvTop(), borderConfig.getTopMiddenConfig());
                }
                //右上
                if (!borderConfig.getTopRightConfig().getUrl().equals("")) {
                    String topRightPath = PngDownLoader.getPNGFilePath(borderConfig.getTopRightConfig().getUrl());
                    loadImgIcon(topRightPath, topRightPath, customViewHolder.getImvTopRight(), borderConfig.getTopRightConfig());
                }

                //左下
                if (!borderConfig.getBottomLeftConfig().getUrl().equals("")) {
                    String bottomLeftPath = PngDownLoader.getPNGFilePath(borderConfig.getBottomLeftConfig().getUrl());
                    loadImgIcon(bottomLeftPath, bottomLeftPath, customViewHolder.getImvBottomLeft(), borderConfig.getBottomLeftConfig());
                }
                //正下
                if (!borderConfig.getBottomMiddenConfig().getUrl().equals("")) {
                    String bottomMiddenPath = PngDownLoader.getPNGFilePath(borderConfig.getBottomMiddenConfig().getUrl());
                    loadImgIcon(bottomMiddenPath, bottomMiddenPath, customViewHolder.getImvBottom(), borderConfig.getBottomMiddenConfig());
                }

                //右下
                if (!borderConfig.getBottomRightConfig().getUrl().equals("")) {
                    String bottomRightPath = PngDownLoader.getPNGFilePath(borderConfig.getBottomRightConfig().getUrl());
                    loadImgIcon(bottomRightPath, bottomRightPath, customViewHolder.getImvBottomRight(), borderConfig.getBottomRightConfig());
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            customViewHolder.getUserPortraitLayout().setVisibility(View.VISIBLE);
            customViewHolder.getImvBgContent().setVisibility(View.GONE);
            customViewHolder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));

            if (!TextUtils.isEmpty(customModel.getUser().getHeadwearUrl())) {
                GlideLoader.loadWithPlaceholder(mContext, customModel.getUser().getHeadwearUrl(), customViewHolder.getIvHeadwear());
                customViewHolder.getIvHeadwear().setVisibility(View.VISIBLE);
            } else {
                customViewHolder.getIvHeadwear().setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(customModel.getUser().getHead())) {
                GlideLoader.loadAvatar(mContext, customModel.getUser().getHead(), customViewHolder.getImvHead());
            }

            LinearLayout.LayoutParams layoutParamsTv = (LinearLayout.LayoutParams) customViewHolder.getTvContent().getLayoutParams();

            // The fallback gives RoomGift users no guard styling; the VIP level alone decides.
            if (TextUtils.isEmpty(customModel.getUser().getVipLevel())) {
                customViewHolder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
            } else {
                customViewHolder.getTvContent().setLayoutParams(layoutParamsTv);

                VipResourceUtils.setVipLiveBg(customModel.getUser().getVipLevel(), customViewHolder.getLlTvContent(), customViewHolder.getImvTop(), customViewHolder.getImvBottom());
            }
            customViewHolder.getTvContent().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        customViewHolder.getLlContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long uid = customModel.getUser().getUid();
                if (uid != 0) {
                    mListener.onUserClick(uid);
                }
            }
        });

        customViewHolder.getTvContent().setTextSize(fontSize);
        setHtmlContent(customViewHolder.getTvContent(), wrapper.getContentShow());
    }

    //联合礼物
    private void onBindUnionGiftViewHolder(PubGiftCustomViewHolder customViewHolder, PayloadWrapper wrapper) {
        // Union-gift rows with a UnionGift payload. Like room gifts they skip the isScrolling
        // gate, but they read the avatar from getAvatar and keep the guard branch in the fallback.
        UnionGift customModel = (UnionGift) wrapper.getPayload();
        customViewHolder.getImvTopLeft().setVisibility(View.GONE);
        customViewHolder.getImvBottomRight().setVisibility(View.GONE);
        customViewHolder.getImvTop().setVisibility(View.GONE);
        customViewHolder.getImvTopRight().setVisibility(View.GONE);
        customViewHolder.getImvBottomLeft().setVisibility(View.GONE);
        customViewHolder.getImvBottom().setVisibility(View.GONE);
        customViewHolder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.bg_live_msg));
        boolean resultIsEmpty = false;
        if (customModel.getPayloadStyle() != null) {
            resultIsEmpty = KV.getAppInfoString("ConfigPNG", customModel.getPayloadStyle().getStyleKey()).equals("");
        }
        if (customModel.getPayloadStyle() != null && !resultIsEmpty) {
            String result = KV.getAppInfoString("ConfigPNG", customModel.getPayloadStyle().getStyleKey());
            try {
                JSONObject jsonObject = new JSONObject(result);
                String tempBgConfig = jsonObject.getString("bgConfig");
                String tempBorderConfig = jsonObject.has("borderConfig") ? jsonObject.getString("borderConfig") : "";
                String tempIconConfig = jsonObject.has("imgShowConfig") ? jsonObject.getString("imgShowConfig") : "";

                BgConfig bgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBgConfig(tempBgConfig);
                BorderConfig borderConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBorderConfig(tempBorderConfig);
                HeadConfig headConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleHeadConfig(tempIconConfig);
                String bgPath = PngDownLoader.getPNGFilePath(bgConfig.getBgUrl());

                customViewHolder.getLlTvContent().setPadding(DensityUtil.dp2px(8), DensityUtil.dp2px(6), DensityUtil.dp2px(8), DensityUtil.dp2px(6));
                //文本背景颜色配置
                if (bgConfig.getBgUrl().isEmpty()) {
                    // 文本背景颜色配置
                    customViewHolder.getImvBgContent().setVisibility(View.GONE);
                    DrawableUtils.Companion.getInctance().getDrawable(bgConfig.getListBgColor(), bgConfig.getBorderColor(), bgConfig.getBorderSize(), (Function1<GradientDrawable, Unit>) gradientDrawable -> {
                        customViewHolder.getLlTvContent().setBackground(gradientDrawable);
                        return null;
                    });

                    customViewHolder.getTvContent().setPadding(10, 0, 10, 0);
                    LogUtil.d("ActivityPubColor", wrapper.getPayloadType() + " " + wrapper.getMsgId() + " " + bgConfig.getBgColor() + " " + wrapper.getContentShow());

                } else {
                    customViewHolder.getImvBgContent().setVisibility(View.VISIBLE);
                    customViewHolder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.bg_live_msg_transparent));
                    if (!bgPath.equals("") && new File(bgPath).exists()) {
                        DrawableLoader.loadDrawable(mContext, bgPath, drawable -> {
                            customViewHolder.getLlTvContent().setBackground(drawable);
                        });
                    } else {
                        DrawableLoader.loadDrawable(mContext, bgConfig.getBgUrl(), drawable -> {
                            customViewHolder.getLlTvContent().setBackground(drawable);
                        });
                    }
                }

                //动态调整文本位置
                RelativeLayout.LayoutParams layoutParamsTv = (RelativeLayout.LayoutParams) customViewHolder.getLlTvContent().getLayoutParams();
                layoutParamsTv.setMargins(DensityUtil.dp2px(bgConfig.getBroadInner()), DensityUtil.dp2px(bgConfig.getUprightInner()),
                        DensityUtil.dp2px(bgConfig.getBroadInner()), DensityUtil.dp2px(bgConfig.getUprightInner()));

                customViewHolder.getLlTvContent().setLayoutParams(layoutParamsTv);

                //头像是否显示，1为显示
                if (headConfig.getHeadShow() == 1) {
                    customViewHolder.getUserPortraitLayout().setVisibility(View.VISIBLE);

                    // 头像大小配置
                    ViewGroup.LayoutParams headParams = customViewHolder.getImvHead().getLayoutParams();
                    GlideLoader.loadWithPlaceholder(mContext, customModel.getUser().getAvatar(), customViewHolder.getImvHead());
                    headParams.height = DensityUtil.dp2px(headConfig.getHigh());
                    headParams.width = DensityUtil.dp2px(headConfig.getWidth());

                    if (!TextUtils.isEmpty(customModel.getUser().getHeadwearUrl())) {
                        GlideLoader.loadThumbnail(mContext, customModel.getUser().getHeadwearUrl(), customViewHolder.getIvHeadwear());
                        // 头饰佩戴添加
                        ViewGroup.LayoutParams headWearParams = customViewHolder.getIvHeadwear().getLayoutParams();
                        headWearParams.height = DensityUtil.dp2px(headConfig.getOnWearHigh());
                        headWearParams.width = DensityUtil.dp2px(headConfig.getOnWearWidth());

                        customViewHolder.getIvHeadwear().setVisibility(View.VISIBLE);
                    } else {
                        customViewHolder.getIvHeadwear().setVisibility(View.INVISIBLE);
                    }

                } else {
                    customViewHolder.getUserPortraitLayout().setVisibility(View.GONE);
                }

                //左上
                if (!borderConfig.getTopLeftConfig().getUrl().equals("")) {
                    String topLeftPath = PngDownLoader.getPNGFilePath(borderConfig.getTopLeftConfig().getUrl());
                    loadImgIcon(topLeftPath, topLeftPath, customViewHolder.getImvTopLeft(), borderConfig.getTopLeftConfig());
                }
                //正上
                if (!borderConfig.getTopMiddenConfig().getUrl().equals("")) {
                    String topMiddenPath = PngDownLoader.getPNGFilePath(borderConfig.getTopMiddenConfig().getUrl());
                    loadImgIcon(topMiddenPath, topMiddenPath, customViewHolder.getImvTop(), borderConfig.getTopMiddenConfig());
                }
                //右上
                if (!borderConfig.getTopRightConfig().getUrl().equals("")) {
                    String topRightPath = PngDownLoader.getPNGFilePath(borderConfig.getTopRightConfig().getUrl());
                    loadImgIcon(topRightPath, topRightPath, customViewHolder.getImvTopRight(), borderConfig.getTopRightConfig());
                }

                //左下
                if (!borderConfig.getBottomLeftConfig().getUrl().equals("")) {
                    String bottomLeftPath = PngDownLoader.getPNGFilePath(borderConfig.getBottomLeftConfig().getUrl());
                    loadImgIcon(bottomLeftPath, bottomLeftPath, customViewHolder.getImvBottomLeft(), borderConfig.getBottomLeftConfig());
                }
                //正下
                if (!borderConfig.getBottomMiddenConfig().getUrl().equals("")) {
                    String bottomMiddenPath = PngDownLoader.getPNGFilePath(borderConfig.getBottomMiddenConfig().getUrl());
                    loadImgIcon(bottomMiddenPath, bottomMiddenPath, customViewHolder.getImvBottom(), borderConfig.getBottomMiddenConfig());
                }

                //右下
                if (!borderConfig.getBottomRightConfig().getUrl().equals("")) {
                    String bottomRightPath = PngDownLoader.getPNGFilePath(borderConfig.getBottomRightConfig().getUrl());
                    loadImgIcon(bottomRightPath, bottomRightPath, customViewHolder.getImvBottomRight(), borderConfig.getBottomRightConfig());
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            customViewHolder.getUserPortraitLayout().setVisibility(View.VISIBLE);
            customViewHolder.getImvBgContent().setVisibility(View.GONE);
            customViewHolder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));

            if (!TextUtils.isEmpty(customModel.getUser().getHeadwearUrl())) {
                GlideLoader.loadWithPlaceholder(mContext, customModel.getUser().getHeadwearUrl(), customViewHolder.getIvHeadwear());
                customViewHolder.getIvHeadwear().setVisibility(View.VISIBLE);
            } else {
                customViewHolder.getIvHeadwear().setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(customModel.getUser().getAvatar())) {
                GlideLoader.loadAvatar(mContext, customModel.getUser().getAvatar(), customViewHolder.getImvHead());
            }

            LinearLayout.LayoutParams layoutParamsTv = (LinearLayout.LayoutParams) customViewHolder.getTvContent().getLayoutParams();

            if (customModel.getUser().getGuard() > 0) {
                customViewHolder.getTvContent().setLayoutParams(layoutParamsTv);// 加回去

                customViewHolder.getImvTopLeft().setVisibility(View.VISIBLE);
                customViewHolder.getImvBottomRight().setVisibility(View.VISIBLE);
                // 清除另外一套
                customViewHolder.getImvTop().setVisibility(View.GONE);
                customViewHolder.getImvTopRight().setVisibility(View.GONE);
                customViewHolder.getImvBottomLeft().setVisibility(View.GONE);
                customViewHolder.getImvBottom().setVisibility(View.GONE);

                customViewHolder.getImvTopLeft().setImageResource(R.drawable.ic_guard_top);
                customViewHolder.getImvBottomRight().setImageResource(R.drawable.ic_guard_bottom);
                // Guard rows get 2 px margins on each side of the container, set on the same
                // params object before and after setGuardLiveBg.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) customViewHolder.getLlTvContent().getLayoutParams();
                layoutParams.setMargins(2, 2, 2, 2);

                VipResourceUtils.setGuardLiveBg(customModel.getUser().getGuard(), customViewHolder.getLlTvContent());
                RelativeLayout.LayoutParams layoutParamsGuard = (RelativeLayout.LayoutParams) customViewHolder.getLlTvContent().getLayoutParams();
                layoutParamsGuard.setMargins(2, 2, 2, 2);

            } else if (TextUtils.isEmpty(customModel.getUser().getVipLevel())) {
                customViewHolder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
            } else {
                customViewHolder.getTvContent().setLayoutParams(layoutParamsTv);

                VipResourceUtils.setVipLiveBg(customModel.getUser().getVipLevel(), customViewHolder.getLlTvContent(), customViewHolder.getImvTop(), customViewHolder.getImvBottom());
            }
            customViewHolder.getTvContent().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        customViewHolder.getLlContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long uid = customModel.getUser().getUid();
                if (uid != 0) {
                    mListener.onUserClick(uid);
                }
            }
        });

        customViewHolder.getTvContent().setTextSize(fontSize);
        setHtmlContent(customViewHolder.getTvContent(), wrapper.getContentShow());
    }

    /**
     * Stores the flag without notifying; rows already bound keep their follow button until
     * rebound, so call setFollow afterwards or notify to refresh them.
     */
    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    /**
     * Stores the flag and rebinds every row, so follow buttons appear or disappear at once.
     */
    public void setFollow(boolean follow) {
        isFollow = follow;
        notifyDataSetChanged();
    }

    /**
     * Follow-notice rows with a LiveChat payload: sender portrait and headwear, guard, VIP or
     * plain background, HTML text, a tap that reports the sender, and a follow button when the
     * viewer neither follows nor is the anchor.
     */
    private void onBindFollowViewHolder(@NonNull PubFollowViewHolder holder, PayloadWrapper wrapper) {
        LiveChat customModel = (LiveChat) wrapper.getPayload();
        holder.followTv.setTextSize(fontSize);
        holder.pubTextView.setTextSize(fontSize);
        holder.ivVipTop.setVisibility(View.GONE);
        holder.ivVipBottom.setVisibility(View.GONE);
        holder.ivTopLeft.setVisibility(View.GONE);
        holder.ivBottomRight.setVisibility(View.GONE);

        // Both casts require RelativeLayout parents. Container margins are zeroed first and
        // setLayoutParams at the end of the method applies them, so a recycled guard row does not
        // keep its 3,1,3,3 px margins.
        RelativeLayout.LayoutParams layoutParamsContent = (RelativeLayout.LayoutParams) holder.pubTextView.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsL = (RelativeLayout.LayoutParams) holder.contentLl.getLayoutParams();
        layoutParamsL.setMargins(0, 0, 0, 0);

        if (!TextUtils.isEmpty(customModel.getUser().getHeadwearUrl())) {
            GlideLoader.loadWithPlaceholder(mContext, customModel.getUser().getHeadwearUrl(), holder.headwear);
            holder.headwear.setVisibility(View.VISIBLE);
        } else {
            holder.headwear.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(customModel.getUser().getAvatar())) {
            GlideLoader.loadCircleAvatar(mContext, customModel.getUser().getAvatar(), holder.userPortrait);
        }
        // Guard rows: text margins 5,5,5,10 px, container margins 3,1,3,3 px and the guard corner
        // images; VIP is consulted only without guard.
        if (customModel.getUser().getGuard() > 0) {
            layoutParamsContent.setMargins(5, 5, 5, 10);
            holder.pubTextView.setLayoutParams(layoutParamsContent);
            layoutParamsL.setMargins(3, 1, 3, 3);
            holder.ivTopLeft.setVisibility(View.VISIBLE);
            holder.ivBottomRight.setVisibility(View.VISIBLE);
            holder.ivTopLeft.setImageResource(R.drawable.ic_guard_top);
            holder.ivBottomRight.setImageResource(R.drawable.ic_guard_bottom);
            VipResourceUtils.setGuardLiveBg(customModel.getUser().getGuard(), holder.contentLl);
        } else if (TextUtils.isEmpty(customModel.getUser().getVipLevel())) {
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
        } else {
            holder.pubTextView.setLayoutParams(layoutParamsContent);
            VipResourceUtils.setVipLiveBg(customModel.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
        }
        setHtmlContent(holder.pubTextView, wrapper.getContentShow());
        // This tap reports the uid with no zero check, unlike chat and gift rows, and calls
        // mListener without a null check.
        holder.contentLl.setOnClickListener(v -> {
            mListener.onUserClick(customModel.getUser().getUid());
        });
        // Example: isFollow false and isAnchor false shows the button; either flag true hides it.
        // The button's tap goes to ListOperationListener.follow when a listener is set.
        if (!isFollow && !isAnchor) {
            holder.followLl.setVisibility(View.VISIBLE);
            holder.followLl.setOnClickListener(v -> {
                if (listOperationListener != null) {
                    listOperationListener.follow(wrapper);
                }
            });
        } else {
            holder.followLl.setVisibility(View.GONE);
        }
        // Applies the margins accumulated in the steps above through setLayoutParams.
        holder.contentLl.setLayoutParams(layoutParamsL);
    }

    /**
     * Gift-tip rows: newlines become <br /> and the result is written back into the wrapper, so
     * later binds get already converted text and repeating the replace changes nothing.
     * Html.fromHtml gets no image getter, so images here skip HtmlImageGetter and StickerSpan. A
     * tap calls showGift when a listener is set.
     */
    private void onBindGiftTipViewHolder(@NonNull PubGiftTipViewHolder holder, PayloadWrapper wrapper) {
        holder.textTv.setTextSize(fontSize);
        wrapper.setContentShow(wrapper.getContentShow().replace("\n", "<br />"));
        holder.textTv.setText(Html.fromHtml(wrapper.getContentShow()));
        holder.contentLl.setOnClickListener(v -> {
            if (listOperationListener != null) {
                listOperationListener.showGift();
            }
        });
    }

    /**
     * PK invite rows: the tap casts the payload to LivePKInvite and passes it to showPKDialog when
     * a listener is set. The cast runs at tap time, so a wrong payload class fails only when
     * tapped.
     */
    private void onBindPKTipViewHolder(@NonNull PubPKTipViewHolder holder, PayloadWrapper wrapper) {
        holder.textTv.setTextSize(fontSize);
        setHtmlContent(holder.textTv, wrapper.getContentShow());
        holder.contentLl.setOnClickListener(v -> {
            LivePKInvite pkInvite = (LivePKInvite) wrapper.getPayload();
            pkInvite.getUser().getUid();
            if (listOperationListener != null) {
                listOperationListener.showPKDialog(pkInvite);
            }
        });
    }

    /**
     * Title rows only need size and HTML; no click listener is set on this holder class anywhere
     * in the adapter.
     */
    private void onBindTitleViewHolder(@NonNull PubTitleViewHolder holder, PayloadWrapper wrapper) {
        holder.textTv.setTextSize(fontSize);
        setHtmlContent(holder.textTv, wrapper.getContentShow());
    }

    /**
     * PK begin/end and win/MVP rows use plain Html.fromHtml, without the image getter, line
     * spacing and gravity that setHtmlContent applies.
     */
    private void onBindTitleMVPViewHolder(@NonNull PubTitleViewMVPHolder holder, PayloadWrapper wrapper) {
        holder.textTv.setTextSize(fontSize);
        holder.textTv.setText(Html.fromHtml(wrapper.getContentShow()));
    }

    /**
     * Bulletin rows routed to STYLE. Eight decoration images and the background are reset, then
     * one branch per payload type picks icons, background, portrait and padding; the text and a
     * per-type tap are bound last, and the container margins applied at the very end.
     */
    private void onBindVipViewHolder(PubTextBackgroundViewHolder holder, PayloadWrapper wrapper) {
        PayloadType payloadType = wrapper.getPayloadType();
        holder.textTv.setTextSize(fontSize);
        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
        holder.ivRedPacketTop.setVisibility(View.GONE);
        holder.ivVipTop.setVisibility(View.GONE);
        holder.ivVipBottom.setVisibility(View.GONE);
        holder.ivIcTrueLove.setVisibility(View.GONE);
        holder.ivTopLeft.setVisibility(View.GONE);
        holder.ivBottomRight.setVisibility(View.GONE);
        holder.ivVipTopContent.setVisibility(View.GONE);
        holder.ivVipBottomContent.setVisibility(View.GONE);


        // Both casts require LinearLayoutCompat parents, whose params are used here through the
        // LinearLayout.LayoutParams type. Container margins start at 0 and are applied by
        // setLayoutParams at the end.
        LinearLayout.LayoutParams layoutParamsContent = (LinearLayoutCompat.LayoutParams) holder.textTv.getLayoutParams();
        LinearLayout.LayoutParams layoutParamsL = (LinearLayoutCompat.LayoutParams) holder.contentLl.getLayoutParams();
        layoutParamsL.setMargins(0, 0, 0, 0);

        // Click-sys bulletins: with a sender, portrait plus guard, VIP or plain styling; without
        // one, the payload's style value decides the look.
        if (payloadType == PayloadType.LIVE_CLICK_SYS || payloadType == PayloadType.ULIVE_CLICK_SYS) {
            LiveText liveText = (LiveText) wrapper.getPayload();
            if (liveText.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                if (liveText.getUser().getGuard() > 0) {
                    layoutParamsContent.setMargins(5, 5, 5, 10);
                    holder.textTv.setLayoutParams(layoutParamsContent);
                    layoutParamsL.setMargins(3, 1, 3, 3);
                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    holder.ivBottomRight.setVisibility(View.VISIBLE);
                    VipResourceUtils.setGuardLiveBg(liveText.getUser().getGuard(), holder.contentLl);
                } else if (TextUtils.isEmpty(liveText.getUser().getVipLevel())) {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
                } else {
                    holder.textTv.setLayoutParams(layoutParamsContent);
                    VipResourceUtils.setVipLiveBg(liveText.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                }
                if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
                    GlideLoader.loadWithPlaceholder(mContext, liveText.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(liveText.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, liveText.getUser().getAvatar(), holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);
                // Style 1 is the only value given padding and the bg_99bd3904_8 background; any
                // other value shows the prize image on the plain background from the reset.
                if (liveText.getStyle() == 1) {
                    holder.prizeImage.setVisibility(View.GONE);
                    holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_99bd3904_8));
                } else {
                    holder.prizeImage.setVisibility(View.VISIBLE);
                }
            }
        } else if (payloadType == PayloadType.LIVE_LUCKY_REDPACK_SYS) {
            // Lucky red-packet bulletin: the red-packet image on top and the bg_99df4a45_8
            // background in every case; sender and style only decide portrait, prize image and
            // padding.
            holder.ivRedPacketTop.setImageResource(R.drawable.lucky_red_packet);
            holder.ivRedPacketTop.setVisibility(View.VISIBLE);
            LiveText liveText = (LiveText) wrapper.getPayload();
            if (liveText.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_99df4a45_8));
                if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
                    GlideLoader.loadWithPlaceholder(mContext, liveText.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(liveText.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, liveText.getUser().getAvatar(), holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);
                // Here the style only changes padding; both values hide the prize image and use
                // the red-packet background.
                if (liveText.getStyle() == 1) {
                    holder.prizeImage.setVisibility(View.GONE);
                    holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_99df4a45_8));
                } else {
                    holder.prizeImage.setVisibility(View.GONE);
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_99df4a45_8));
                }
            }
        } else if (payloadType == PayloadType.LIVE_LUCK_GIFT_BULLETIN) {
            // Lucky-gift bulletin: the top image is set first and shown with or without a sender,
            // on bg_99c71929_8.
            LiveText liveText = (LiveText) wrapper.getPayload();
            holder.ivRedPacketTop.setImageResource(R.drawable.icon_red_packet_top);
            if (liveText.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.ivRedPacketTop.setVisibility(View.VISIBLE);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_99c71929_8));
                if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
                    GlideLoader.loadWithPlaceholder(mContext, liveText.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(liveText.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, liveText.getUser().getAvatar(), holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);
                holder.ivRedPacketTop.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_99c71929_8));
            }
        } else if (payloadType == PayloadType.LIVE_LUCK_STAR_FIVE_BULLETIN || payloadType == PayloadType.LIVE_LUCK_STAR_BULLETIN) {
            LiveText liveText = (LiveText) wrapper.getPayload();
            // Both luck-star types share background and portrait handling; only
            // LIVE_LUCK_STAR_BULLETIN shows the top image, and the five-star type keeps it GONE
            // from the reset.
            if (payloadType == PayloadType.LIVE_LUCK_STAR_BULLETIN) {
                holder.ivRedPacketTop.setImageResource(R.drawable.super_lucky_star);
                holder.ivRedPacketTop.setVisibility(View.VISIBLE);
            }
            if (liveText.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_9937a1d8_8));
                if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
                    GlideLoader.loadWithPlaceholder(mContext, liveText.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(liveText.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, liveText.getUser().getAvatar(), holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_9937a1d8_8));
            }
        } else if (payloadType == PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN) { //盲盒
            // Blind-box bulletin: the task icon on top is set after the branch, so it shows
            // whether or not there is a sender.
            LiveText liveText = (LiveText) wrapper.getPayload();
            if (liveText.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_ef37ff_8109ba_8));
                if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
                    GlideLoader.loadWithPlaceholder(mContext, liveText.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(liveText.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, liveText.getUser().getAvatar(), holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_ef37ff_8109ba_8));
            }
            holder.ivRedPacketTop.setImageResource(R.drawable.ic_task_blind);
            holder.ivRedPacketTop.setVisibility(View.VISIBLE);
        } else if (payloadType == PayloadType.LIVE_WISH_REACH_THE_STANDARD_BULLETIN1) { // 心愿
            // Wish bulletin: same shape as the blind-box branch, with the bg_102ac7_334def_8
            // background and the host icon on top.
            LiveText liveText = (LiveText) wrapper.getPayload();
            if (liveText.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_102ac7_334def_8));
                if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
                    GlideLoader.loadWithPlaceholder(mContext, liveText.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(liveText.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, liveText.getUser().getAvatar(), holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_102ac7_334def_8));
            }
            holder.ivRedPacketTop.setImageResource(R.drawable.ic_host_blind);
            holder.ivRedPacketTop.setVisibility(View.VISIBLE);
        } else if (payloadType == PayloadType.LIVE_GUARD_BUY_BULLETIN) { // 守护
            // Guard purchase carries a LiveGuard payload and never shows a portrait. guardCode
            // above 0 picks the guard background, otherwise plain; the guard corner images are
            // shown either way.
            LiveGuard liveText = (LiveGuard) wrapper.getPayload();
            holder.userPortraitLayout.setVisibility(View.GONE);
            holder.prizeImage.setVisibility(View.GONE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
            if (liveText.getGuardCode() > 0) {
                layoutParamsContent.setMargins(5, 5, 5, 10);
                holder.textTv.setLayoutParams(layoutParamsContent);
                layoutParamsL.setMargins(3, 1, 3, 3);
                holder.ivTopLeft.setVisibility(View.VISIBLE);
                holder.ivBottomRight.setVisibility(View.VISIBLE);
                VipResourceUtils.setGuardLiveBg(liveText.getGuardCode(), holder.contentLl);
            } else {
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
            }
            // 守护角标图片
            holder.ivTopLeft.setVisibility(View.VISIBLE);
            holder.ivBottomRight.setVisibility(View.VISIBLE);
            holder.ivTopLeft.setImageResource(R.drawable.ic_guard_top);
            holder.ivBottomRight.setImageResource(R.drawable.ic_guard_bottom);

            // 位置调整
            LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) holder.contentLl.getLayoutParams();
            // This params object and layoutParamsL are the same object of contentLl, so these
            // 0,2,2,2 dp margins replace the 3,1,3,3 px set in the guard case, and setLayoutParams
            // at the end applies the dp values.
            layoutParams.setMargins(
                    DensityUtil.dp2px(0),
                    DensityUtil.dp2px(2),
                    DensityUtil.dp2px(2),
                    DensityUtil.dp2px(2));
        } else if (payloadType == PayloadType.LIVE_FANS_GROUP_BULLETIN) {
            //粉丝群
            holder.ivIcTrueLove.setVisibility(View.VISIBLE);
            // Fans-group bulletin: true-love icon, text margins 5,5,5,10 px and the
            // bg_80e63c60_80de2f8f_8 background. No payload is read while binding, though the tap
            // casts it to LiveGuard.
            holder.ivIcTrueLove.setImageResource(R.drawable.ic_true_love);
            holder.userPortraitLayout.setVisibility(View.GONE);
            holder.prizeImage.setVisibility(View.GONE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
            layoutParamsContent.setMargins(5, 5, 5, 10);
            holder.textTv.setLayoutParams(layoutParamsContent);
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_80e63c60_80de2f8f_8));
        } else if (payloadType == PayloadType.LIVE_LUCKY_REDPACK_REWARD) {// 幸运红包奖励
            // Red-packet reward: no portrait; the payload is read only on tap, where it is cast to
            // LiveRedPacketReward for its red-packet id.
            holder.ivRedPacketTop.setImageResource(R.drawable.lucky_red_packet);
            holder.ivRedPacketTop.setVisibility(View.VISIBLE);
            holder.userPortraitLayout.setVisibility(View.GONE);
            holder.prizeImage.setVisibility(View.GONE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_99df4a45_8));
        } else if (payloadType == PayloadType.LIVE_USER_ACTIVATION_WISH) {
            // Wish activation with a LiveHostText payload. The guard and VIP steps run, but the
            // VIP top and bottom images are hidden right after, and the branch ends by setting
            // bg_102ac7_334def_8, so that background is shown in all cases.
            LiveHostText liveText = (LiveHostText) wrapper.getPayload();
            holder.userPortraitLayout.setVisibility(View.VISIBLE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
            if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
                GlideLoader.loadWithPlaceholder(mContext, liveText.getUser().getHeadwearUrl(), holder.headwear);
                holder.headwear.setVisibility(View.VISIBLE);
            } else {
                holder.headwear.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(liveText.getUser().getAvatar())) {
                GlideLoader.loadCircleAvatar(mContext, liveText.getUser().getAvatar(), holder.userPortrait);
            }
            if (liveText.getUser().getGuard() > 0) {
                holder.textTv.setLayoutParams(layoutParamsContent);
            } else if (!TextUtils.isEmpty(liveText.getUser().getVipLevel())) {
                VipResourceUtils.setVipLiveBg(liveText.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                holder.ivVipTop.setVisibility(View.GONE);
                holder.ivVipBottom.setVisibility(View.GONE);
            }
            holder.ivTopLeft.setVisibility(View.GONE);
            holder.ivBottomRight.setVisibility(View.GONE);
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_102ac7_334def_8));
        } else if (payloadType == PayloadType.APP_ACTIVITY_BULLETIN) { // 心愿
            holder.ivRedPacketTop.setVisibility(View.GONE);
            holder.userPortraitLayout.setVisibility(View.GONE);
            holder.prizeImage.setVisibility(View.GONE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
            holder.ivRedPacketTop.setImageResource(R.drawable.ic_wish_blind);
            holder.ivRedPacketTop.setVisibility(View.VISIBLE);
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_4533b6_4f3bc5_8));
        } else if (payloadType == PayloadType.LIVE_USER_ACTIVATION_LOVE) { // 活动购买真爱
            // The true-love, guard and VIP activation branches share one shape: inner top and
            // bottom images shown with themed pictures, portrait with zero padding and a stroked
            // background; their taps go to guideClick.
            holder.ivVipTopContent.setVisibility(View.VISIBLE);
            holder.ivVipBottomContent.setVisibility(View.VISIBLE);
            LiveGuideTrueLove liveText = (LiveGuideTrueLove) wrapper.getPayload();
            holder.userPortraitLayout.setVisibility(View.VISIBLE);
            holder.textBackgroundLayout.setPadding(0, 0, 0, 0);
            if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
                GlideLoader.loadWithPlaceholder(mContext, liveText.getUser().getHeadwearUrl(), holder.headwear);
                holder.headwear.setVisibility(View.VISIBLE);
            } else {
                holder.headwear.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(liveText.getUser().getAvatar())) {
                GlideLoader.loadCircleAvatar(mContext, liveText.getUser().getAvatar(), holder.userPortrait);
            }
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_d45b89_8));
            holder.ivVipTopContent.setImageResource(R.drawable.ic_true_love_top);
            holder.ivVipBottomContent.setImageResource(R.drawable.ic_true_love_bottom);
        } else if (payloadType == PayloadType.LIVE_USER_ACTIVATION_GUARD) { // 活动购买守护
            holder.ivVipTopContent.setVisibility(View.VISIBLE);
            holder.ivVipBottomContent.setVisibility(View.VISIBLE);
            LiveGuideGuard liveText = (LiveGuideGuard) wrapper.getPayload();
            holder.userPortraitLayout.setVisibility(View.VISIBLE);
            holder.textBackgroundLayout.setPadding(0, 0, 0, 0);
            if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
                GlideLoader.loadWithPlaceholder(mContext, liveText.getUser().getHeadwearUrl(), holder.headwear);
                holder.headwear.setVisibility(View.VISIBLE);
            } else {
                holder.headwear.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(liveText.getUser().getAvatar())) {
                GlideLoader.loadCircleAvatar(mContext, liveText.getUser().getAvatar(), holder.userPortrait);
            }
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_8b37d5_8));
            holder.ivVipTopContent.setImageResource(R.drawable.ic_guard_guide_top);
            holder.ivVipBottomContent.setImageResource(R.drawable.ic_guard_guide_bottom);
        } else if (payloadType == PayloadType.LIVE_USER_ACTIVATION_VIP) { // 活动购买会员
            holder.ivVipTopContent.setVisibility(View.VISIBLE);
            holder.ivVipBottomContent.setVisibility(View.VISIBLE);
            LiveGuideVip liveText = (LiveGuideVip) wrapper.getPayload();
            holder.userPortraitLayout.setVisibility(View.VISIBLE);
            holder.textBackgroundLayout.setPadding(0, 0, 0, 0);
            if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
                GlideLoader.loadWithPlaceholder(mContext, liveText.getUser().getHeadwearUrl(), holder.headwear);
                holder.headwear.setVisibility(View.VISIBLE);
            } else {
                holder.headwear.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(liveText.getUser().getAvatar())) {
                GlideLoader.loadCircleAvatar(mContext, liveText.getUser().getAvatar(), holder.userPortrait);
            }
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_f09b06_8));
            holder.ivVipTopContent.setImageResource(R.drawable.ic_vip_guide_top);
            holder.ivVipBottomContent.setImageResource(R.drawable.ic_vip_guide_bottom);
        }
        // Text is bound after the branches, so every payload type, those without a branch
        // included, shows its contentShow.
        setHtmlContent(holder.textTv, wrapper.getContentShow());
        // Taps are dispatched again by payload type, and types not listed, such as
        // ULIVE_WINNING_BULLETIN, get a listener that does nothing. The wish-activation and
        // activity branches call mTextClickListener without a null check, so it must be set before
        // those rows are tapped.
        holder.contentLl.setOnClickListener(v -> {
            if (payloadType == PayloadType.LIVE_CLICK_SYS || payloadType == PayloadType.ULIVE_CLICK_SYS) {
                if (listOperationListener != null) {
                    listOperationListener.showGift();
                }
            } else if (payloadType == PayloadType.LIVE_LUCKY_REDPACK_SYS ||
                    payloadType == PayloadType.LIVE_LUCK_GIFT_BULLETIN ||
                    payloadType == PayloadType.LIVE_LUCK_STAR_BULLETIN ||
                    payloadType == PayloadType.LIVE_LUCK_STAR_FIVE_BULLETIN ||
                    payloadType == PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN ||
                    payloadType == PayloadType.LIVE_WISH_REACH_THE_STANDARD_BULLETIN1) {
                if (mTextClickListener != null) {
                    LiveText customModel2 = (LiveText) wrapper.getPayload();
                    if (customModel2 != null) {
                        mTextClickListener.onTextClick(customModel2.getPopoUrl(), payloadType);
                    }
                }
            } else if (payloadType == PayloadType.LIVE_GUARD_BUY_BULLETIN ||
                    payloadType == PayloadType.LIVE_FANS_GROUP_BULLETIN) {
                if (mTextClickListener != null) {
                    LiveGuard customModel2 = (LiveGuard) wrapper.getPayload();
                    if (customModel2 != null) {
                        mTextClickListener.onTextClick(customModel2.getPopoUrl(), payloadType);
                    }
                }
            } else if (payloadType == PayloadType.LIVE_LUCKY_REDPACK_REWARD) { //查看红包奖励
                if (mTextClickListener != null) {
                    LiveRedPacketReward liveRedPacketReward = (LiveRedPacketReward) wrapper.getPayload();
                    if (liveRedPacketReward != null) {
                        mTextClickListener.onSeeRedPacketReward(liveRedPacketReward.getRedPackId());
                    }
                }
            } else if (payloadType == PayloadType.LIVE_USER_ACTIVATION_WISH) {
                LiveHostText customModel2 = (LiveHostText) wrapper.getPayload();
                if (customModel2 != null) {
                    mTextClickListener.onTextClick(customModel2.getPopoUrl(), payloadType);
                }
            } else if (payloadType == PayloadType.APP_ACTIVITY_BULLETIN) {//心愿
                LiveWishText customModel2 = (LiveWishText) wrapper.getPayload();
                if (customModel2 != null) {
                    mTextClickListener.onTextClick(customModel2.getPopoUrl(), payloadType);
                }
            } else if (payloadType == PayloadType.LIVE_USER_ACTIVATION_LOVE ||
                    payloadType == PayloadType.LIVE_USER_ACTIVATION_GUARD ||
                    payloadType == PayloadType.LIVE_USER_ACTIVATION_VIP) {
                if (listOperationListener != null) {
                    listOperationListener.guideClick(payloadType);
                }
            }
        });

        // Applies the container margins chosen above; for the guard purchase branch these are that
        // branch's dp margins.
        holder.contentLl.setLayoutParams(layoutParamsL);
    }

    /**
     * Dragon activity rows with a LiveWishText payload. Twelve decorations are reset, then the
     * activity type picks a plain dragon look, a super look with four outer corner images and 5 px
     * margins, or the default wish look; a tap forwards popoUrl.
     */
    private void onBindDragonActivityViewHolder(@NonNull PubTextDragonActivityViewHolder holder, PayloadWrapper wrapper) {
        holder.getItemPubTextTvText().setTextSize(fontSize);
        holder.getContentLl().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
        holder.getIvRedPacketTop().setVisibility(View.GONE);
        holder.getIvVipTop().setVisibility(View.GONE);
        holder.getIvVipBottom().setVisibility(View.GONE);
        holder.getIvIcTrueLove().setVisibility(View.GONE);
        holder.getIvTopLeft().setVisibility(View.GONE);
        holder.getIvBottomRight().setVisibility(View.GONE);
        holder.getIvVipTopContent().setVisibility(View.GONE);
        holder.getIvVipBottomContent().setVisibility(View.GONE);
        holder.getIvOutTopLeft().setVisibility(View.GONE);
        holder.getIvOutBottomRight().setVisibility(View.GONE);
        holder.getIvOutTopRight().setVisibility(View.GONE);
        holder.getIvOutBottomLeft().setVisibility(View.GONE);


        // The text view's parent must be a LinearLayoutCompat. layoutParamsL and layoutParamsL2
        // below are the same params object of contentLl, so the zero margins are applied first and
        // the super branch then overwrites them with 5 px.
        LinearLayoutCompat.LayoutParams layoutParamsContent = (LinearLayoutCompat.LayoutParams) holder.getItemPubTextTvText().getLayoutParams();
        LinearLayout.LayoutParams layoutParamsL = (LinearLayoutCompat.LayoutParams) holder.getContentLl().getLayoutParams();
        layoutParamsL.setMargins(0, 0, 0, 0);


        LiveWishText customModel = (LiveWishText) wrapper.getPayload();
        holder.getIvRedPacketTop().setVisibility(View.GONE);
        holder.getUserPortraitLayout().setVisibility(View.GONE);
        holder.getIvPrize().setVisibility(View.GONE);
        holder.getTextBackgroundLayout().setPadding(10, 0, 10, 0);

        LinearLayout.LayoutParams layoutParamsL2 = (LinearLayoutCompat.LayoutParams) holder.getContentLl().getLayoutParams();

        holder.getContentLl().setLayoutParams(layoutParamsL);

        // Activity types are compared by enum name against the payload's string; a null or unknown
        // value fails both tests and takes the default wish look.
        if (ActivityType.DRAGON_UP.name().equals(customModel.getActivityType())) {
            holder.getTextBackgroundLayout().setPadding(10, 0, 10, 0);
            holder.getContentLl().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_pub_dragon));
        } else if (ActivityType.DRAGON_UP_SUPER.name().equals(customModel.getActivityType())) {
            layoutParamsL2.setMargins(5, 5, 5, 5);
            holder.getContentLl().setLayoutParams(layoutParamsL2);

            holder.getIvOutTopLeft().setVisibility(View.VISIBLE);
            holder.getIvOutTopLeft().setImageResource(R.mipmap.icon_dragon_top_left);
            holder.getIvOutBottomRight().setVisibility(View.VISIBLE);
            holder.getIvOutBottomRight().setImageResource(R.mipmap.icon_dragon_bottom_right);
            holder.getIvOutTopRight().setVisibility(View.VISIBLE);
            holder.getIvOutTopRight().setImageResource(R.mipmap.icon_dragon_top_right);
            holder.getIvOutBottomLeft().setVisibility(View.VISIBLE);
            holder.getIvOutBottomLeft().setImageResource(R.mipmap.icon_dragon_bottom_left);

            holder.getContentLl().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_pub_dragon_super_up));
        } else {
            holder.getIvRedPacketTop().setImageResource(R.drawable.ic_wish_blind);
            holder.getTextBackgroundLayout().setPadding(10, 0, 10, 0);
            holder.getIvRedPacketTop().setVisibility(View.VISIBLE);
            holder.getContentLl().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_4533b6_4f3bc5_8));
        }


        setHtmlContent(holder.getItemPubTextTvText(), wrapper.getContentShow());
        // mTextClickListener is called without a null check; the payload type sent is the
        // wrapper's own.
        holder.getContentLl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveWishText customModel2 = (LiveWishText) wrapper.getPayload();
                if (customModel2 != null) {
                    mTextClickListener.onTextClick(customModel2.getPopoUrl(), wrapper.getPayloadType());
                }
            }
        });


    }

    /**
     * Noble-purchase rows routed to STYLE_ICON_OUT: a VIP background for the purchased level plus
     * a wing icon, then HTML text and a tap that forwards popUrl.
     */
    private void onBindPubStyleIconOutViewHolder(PubStyleIconOutViewHolder holder, PayloadWrapper wrapper) {
        PayloadType payloadType = wrapper.getPayloadType();
        holder.textTv.setTextSize(fontSize);
        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
        holder.ivVipTop.setVisibility(View.GONE);
        holder.ivVipBottom.setVisibility(View.GONE);
        holder.ivTopLeft.setVisibility(View.GONE);
        holder.ivBottomRight.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParamsL = (RelativeLayout.LayoutParams) holder.contentLl.getLayoutParams();
        layoutParamsL.setMargins(0, 0, 0, 0);

        switch (payloadType) {
            case LIVE_BUY_NOBLE_BULLETIN:
            case ROOM_BUY_NOBLE_BULLETIN:
            case ULIVE_BUY_NOBLE_BULLETIN:
                VipBuySuccess buySuccess = (VipBuySuccess) wrapper.getPayload();
                if (buySuccess != null) {
                    VipResourceUtils.setVipLiveBg(buySuccess.getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                    // A resource id of 0 means no wing for that level, and the icon turns
                    // INVISIBLE so its space is kept; with a null payload the icon's visibility is
                    // left as it was.
                    int resId = VipResourceUtils.getVipWingResId(buySuccess.getVipLevel());
                    if (resId != 0) {
                        holder.ivIcon.setImageResource(resId);
                        holder.ivIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivIcon.setVisibility(View.INVISIBLE);
                    }
                }
                holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }
        setHtmlContent(holder.textTv, wrapper.getContentShow());
        holder.contentLl.setOnClickListener(v -> {
            switch (payloadType) {
                case LIVE_BUY_NOBLE_BULLETIN:
                case ROOM_BUY_NOBLE_BULLETIN:
                case ULIVE_BUY_NOBLE_BULLETIN:
                    if (mTextClickListener != null) {
                        VipBuySuccess buySuccess = (VipBuySuccess) wrapper.getPayload();
                        if (buySuccess != null) {
                            mTextClickListener.onTextClick(buySuccess.getPopUrl(), payloadType);
                        }
                    }
                    break;
            }
        });
    }

    /**
     * TEXT rows, the fallback view type. Styling is chosen by PayloadType ordinal, and each
     * ordinal group is cast to a fixed payload class: LiveChat, LiveGift, RoomGift or UnionGift.
     * These numbers follow the enum's declaration order, so reordering or inserting constants in
     * PayloadType changes which types land in each case.
     */
    private void onBindTextViewHolder(@NonNull PubTextViewHolder holder, PayloadWrapper wrapper) {
        PayloadType payloadType = wrapper.getPayloadType();
        holder.textTv.setTextSize(fontSize);
        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
        holder.ivVipTop.setVisibility(View.GONE);
        holder.ivVipBottom.setVisibility(View.GONE);
        holder.ivTopLeft.setVisibility(View.GONE);
        holder.ivBottomRight.setVisibility(View.GONE);

        // Both casts require RelativeLayout parents; container margins start at 0 and are applied
        // at the end of the method.
        RelativeLayout.LayoutParams layoutParamsContent = (RelativeLayout.LayoutParams) holder.textTv.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsL = (RelativeLayout.LayoutParams) holder.contentLl.getLayoutParams();
        layoutParamsL.setMargins(0, 0, 0, 0);

        // 按枚举序号区分消息类型
        switch (payloadType.ordinal()) {
            // These ordinals must carry LiveChat payloads; guard wins over VIP, as in the other
            // sender-styled rows.
            case 13:
            case 135:
            case 200:
            case 14:
            case 136:
            case 201: {
                LiveChat liveChat = (LiveChat) wrapper.getPayload();
                wrapper.getUser();
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(liveChat.getUser().getHeadwearUrl())) {
                    GlideLoader.loadWithPlaceholder(mContext, liveChat.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(liveChat.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, liveChat.getUser().getAvatar(), holder.userPortrait);
                }
                if (liveChat.getUser().getGuard() > 0) {
                    layoutParamsContent.setMargins(5, 5, 5, 10);
                    holder.textTv.setLayoutParams(layoutParamsContent);
                    layoutParamsL.setMargins(3, 1, 3, 3);
                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    holder.ivBottomRight.setVisibility(View.VISIBLE);
                    holder.ivTopLeft.setImageResource(R.drawable.ic_guard_top);
                    holder.ivBottomRight.setImageResource(R.drawable.ic_guard_bottom);
                    VipResourceUtils.setGuardLiveBg(liveChat.getUser().getGuard(), holder.contentLl);
                } else if (TextUtils.isEmpty(liveChat.getUser().getVipLevel())) {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
                } else {
                    holder.textTv.setLayoutParams(layoutParamsContent);
                    VipResourceUtils.setVipLiveBg(liveChat.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                }
                holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            }
            // This ordinal must carry a LiveGift payload; compound drawables are cleared before
            // styling.
            case 17: {
                LiveGift liveGift = (LiveGift) wrapper.getPayload();
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (!TextUtils.isEmpty(liveGift.getUser().getHeadwearUrl())) {
                    GlideLoader.loadWithPlaceholder(mContext, liveGift.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(liveGift.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, liveGift.getUser().getAvatar(), holder.userPortrait);
                }
                if (liveGift.getUser().getGuard() > 0) {
                    layoutParamsContent.setMargins(5, 5, 5, 10);
                    holder.textTv.setLayoutParams(layoutParamsContent);
                    layoutParamsL.setMargins(3, 1, 3, 3);
                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    holder.ivBottomRight.setVisibility(View.VISIBLE);
                    holder.ivTopLeft.setImageResource(R.drawable.ic_guard_top);
                    holder.ivBottomRight.setImageResource(R.drawable.ic_guard_bottom);
                    VipResourceUtils.setGuardLiveBg(liveGift.getUser().getGuard(), holder.contentLl);
                } else if (TextUtils.isEmpty(liveGift.getUser().getVipLevel())) {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
                } else {
                    holder.textTv.setLayoutParams(layoutParamsContent);
                    VipResourceUtils.setVipLiveBg(liveGift.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                }
                break;
            }
            // This ordinal must carry a RoomGift payload, whose avatar is read through getHead;
            // there is no guard branch.
            case 142: {
                RoomGift roomGift = (RoomGift) wrapper.getPayload();
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (!TextUtils.isEmpty(roomGift.getUser().getHeadwearUrl())) {
                    GlideLoader.loadWithPlaceholder(mContext, roomGift.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(roomGift.getUser().getHead())) {
                    GlideLoader.loadCircleAvatar(mContext, roomGift.getUser().getHead(), holder.userPortrait);
                }
                if (TextUtils.isEmpty(roomGift.getUser().getVipLevel())) {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
                } else {
                    holder.textTv.setLayoutParams(layoutParamsContent);
                    VipResourceUtils.setVipLiveBg(roomGift.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                }
                break;
            }
            // UnionGift payload: the same guard, VIP or plain choice as live gifts.
            case 204: {
                UnionGift unionGift = (UnionGift) wrapper.getPayload();
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (!TextUtils.isEmpty(unionGift.getUser().getHeadwearUrl())) {
                    GlideLoader.loadWithPlaceholder(mContext, unionGift.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(unionGift.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, unionGift.getUser().getAvatar(), holder.userPortrait);
                }
                if (unionGift.getUser().getGuard() > 0) {
                    layoutParamsContent.setMargins(5, 5, 5, 10);
                    holder.textTv.setLayoutParams(layoutParamsContent);
                    layoutParamsL.setMargins(3, 1, 3, 3);
                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    holder.ivBottomRight.setVisibility(View.VISIBLE);
                    holder.ivTopLeft.setImageResource(R.drawable.ic_guard_top);
                    holder.ivBottomRight.setImageResource(R.drawable.ic_guard_bottom);
                    VipResourceUtils.setGuardLiveBg(unionGift.getUser().getGuard(), holder.contentLl);
                } else if (TextUtils.isEmpty(unionGift.getUser().getVipLevel())) {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
                } else {
                    holder.textTv.setLayoutParams(layoutParamsContent);
                    VipResourceUtils.setVipLiveBg(unionGift.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                }
                break;
            }
            // Three more LiveChat ordinals, styled like the first group but without clearing
            // compound drawables.
            case 28:
            case 139:
            case 215: {
                LiveChat liveChat = (LiveChat) wrapper.getPayload();
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(liveChat.getUser().getHeadwearUrl())) {
                    GlideLoader.loadWithPlaceholder(mContext, liveChat.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(liveChat.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, liveChat.getUser().getAvatar(), holder.userPortrait);
                }
                if (liveChat.getUser().getGuard() > 0) {
                    layoutParamsContent.setMargins(5, 5, 5, 10);
                    layoutParamsL.setMargins(3, 1, 3, 3);
                    holder.textTv.setLayoutParams(layoutParamsContent);
                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    holder.ivBottomRight.setVisibility(View.VISIBLE);
                    holder.ivTopLeft.setImageResource(R.drawable.ic_guard_top);
                    holder.ivBottomRight.setImageResource(R.drawable.ic_guard_bottom);
                    VipResourceUtils.setGuardLiveBg(liveChat.getUser().getGuard(), holder.contentLl);
                } else if (TextUtils.isEmpty(liveChat.getUser().getVipLevel())) {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
                } else {
                    holder.textTv.setLayoutParams(layoutParamsContent);
                    VipResourceUtils.setVipLiveBg(liveChat.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                }
                break;
            }
            // These ordinals show no portrait and the plain background. Any other ordinal gets
            // only the reset at the top, which does not touch the portrait layout.
            case 15:
            case 159:
            case 202:
                holder.userPortraitLayout.setVisibility(View.GONE);
                holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
                break;
            default:
                break;
        }
        setHtmlContent(holder.textTv, wrapper.getContentShow());
        // The tap recomputes the sender uid from the same ordinal groups; only the RoomGift case
        // checks the user for null, and uid must be above 0 before mListener is called. Ordinals
        // without a case, such as the no-portrait group, leave uid at 0 and the tap does nothing.
        holder.liveMeassageLayout.setOnClickListener(v -> {
            long uid = 0;
            switch (payloadType.ordinal()) {
                case 13:
                case 135:
                case 200:
                case 14:
                case 136:
                case 201:
                case 28:
                case 139:
                case 215:
                    uid = ((LiveChat) wrapper.getPayload()).getUser().getUid();
                    break;
                case 17:
                    uid = ((LiveGift) wrapper.getPayload()).getUser().getUid();
                    break;
                case 142:
                    RoomGift roomGift = (RoomGift) wrapper.getPayload();
                    if (roomGift.getUser() != null) {
                        uid = roomGift.getUser().getUid();
                    }
                    break;
                case 204:
                    uid = ((UnionGift) wrapper.getPayload()).getUser().getUid();
                    break;
                default:
                    break;
            }
            if (uid > 0) {
                mListener.onUserClick(uid);
            }
        });
        // Applies the container margins: 0, or 3,1,3,3 px for guard senders.
        holder.contentLl.setLayoutParams(layoutParamsL);
    }

    /**
     * Binds ROOM_IM_HMOJI items. Styling and the user tap are bound only when the message has a
     * user. The text uses the two-size renderer: body images at 14 dp, the last "&nbsp;" piece at
     * 21 dp.
     */
    private void onBindExpressionViewHolder(PubExpressionViewHolder holder, PayloadWrapper wrapper) {
        RoomExpression message = (RoomExpression) wrapper.getPayload();
        holder.getItemPubTextTvText().setTextSize(fontSize);
        holder.getContentLl().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
        holder.getIvVipTop().setVisibility(View.GONE);
        holder.getIvVipBottom().setVisibility(View.GONE);
        holder.getIvTopLeft().setVisibility(View.GONE);
        holder.getIvBottomRight().setVisibility(View.GONE);


        // Both casts need RelativeLayout parents. The container margins are zeroed in place, and
        // this method makes no setLayoutParams call for the container afterwards.
        RelativeLayout.LayoutParams layoutParamsContent = (RelativeLayout.LayoutParams) holder.getItemPubTextTvText().getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsL = (RelativeLayout.LayoutParams) holder.getContentLl().getLayoutParams();
        layoutParamsL.setMargins(0, 0, 0, 0);

        // The user is captured by the tap lambda; the avatar comes from getHead, and only VIP or
        // plain styling applies, with no guard branch.
        UserInfoMsg user = message.getUser();
        if (user != null) {
            holder.getUserPortraitLayout().setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(user.getHeadwearUrl())) {
                GlideLoader.loadWithPlaceholder(mContext, user.getHeadwearUrl(), holder.getIvHeadwear());
                holder.getIvHeadwear().setVisibility(View.VISIBLE);
            } else {
                holder.getIvHeadwear().setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(user.getHead())) {
                GlideLoader.loadCircleAvatar(mContext, user.getHead(), holder.getCivUserPortrait());
            }
            if (TextUtils.isEmpty(user.getVipLevel())) {
                holder.getContentLl().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
            } else {
                holder.getItemPubTextTvText().setLayoutParams(layoutParamsContent);
                VipResourceUtils.setVipLiveBg(user.getVipLevel(), holder.getContentLl(), holder.getIvVipTop(), holder.getIvVipBottom());
            }
            holder.getItemPubTextTvText().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            setHtmlContentWithIcon(holder.getItemPubTextTvText(), wrapper.getContentShow(), 14, 21);
            holder.getLiveMessageLayout().setOnClickListener(v -> {
                long uid = user.getUid();
                if (uid > 0) {
                    mListener.onUserClick(uid);
                }
            });
        } else {
            holder.getUserPortraitLayout().setVisibility(View.GONE);
            holder.getItemPubTextTvText().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            setHtmlContentWithIcon(holder.getItemPubTextTvText(), wrapper.getContentShow(), 14, 21);
            // Clearing the tap listener stops a recycled holder from reporting the user of the row
            // it showed before.
            holder.getLiveMessageLayout().setOnClickListener(null);
        }
    }

    /**
     * Custom expression rows with a RoomExpressionNew payload: sender head and headwear, the name
     * line as HTML, and an expression image that shows the dynamic image first and, for type 2,
     * switches to the random result after a delay. The finish flag kept on the wrapper decides
     * which image a later bind shows.
     */
    private void onBindExpressionNewViewHolder(PubExpressionNewViewHolder holder, PayloadWrapper wrapper) {
        RoomExpressionNew roomExpressionNew = (RoomExpressionNew) wrapper.getPayload();

        if (roomExpressionNew.getUser().getHeadwearUrl() == null || roomExpressionNew.getUser().getHeadwearUrl().equals("")) {
            holder.getIvHeadwear().setVisibility(View.INVISIBLE);
        } else {
            holder.getIvHeadwear().setVisibility(View.VISIBLE);
            GlideLoader.loadWithPlaceholder(mContext, roomExpressionNew.getUser().getHeadwearUrl(), holder.getIvHeadwear());
        }

        // The head image is loaded without an emptiness check, unlike the headwear above.
        GlideLoader.loadWithPlaceholder(mContext, roomExpressionNew.getUser().getHead(), holder.getIvHead());
        setHtmlContent(holder.getTvName(), wrapper.getContentShow());

        // A wrapper marked finished shows the random result directly, so scrolling a played
        // expression back into view does not replay the dynamic image.
        if (wrapper.isFinishPlay()) {
            ExtKt.load(holder.getSdExpression(), roomExpressionNew.getRandomResult());
        } else {
            ExtKt.load(holder.getSdExpression(), roomExpressionNew.getDynamicImage());
            // Only type 2 switches to the random result; other types show the dynamic image on
            // every bind and never set the finish flag in this method.
            if (roomExpressionNew.getType() == 2) {
                // Handler() binds to the current thread's Looper, the main thread during binding,
                // and runs the switch after getDynamicTime milliseconds; for example 1500 switches
                // after 1.5 seconds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int pos = holder.getAdapterPosition();
                        // The holder may have been recycled or the list changed during the delay.
                        // The image is swapped only if the holder still has a position inside the
                        // list and that slot holds this exact wrapper by identity; otherwise the
                        // holder's current image is left alone.
                        if (pos != RecyclerView.NO_POSITION && pos < mWrappers.size() && mWrappers.get(pos) == wrapper) {
                            ExtKt.load(holder.getSdExpression(), roomExpressionNew.getRandomResult());
                        }
                        // Marked finished even when the swap is skipped, so the next bind of this
                        // wrapper shows the result at once.
                        wrapper.setFinishPlay(true);
                    }
                }, roomExpressionNew.getDynamicTime());
            }

        }
        // The tap reports the sender uid when it is above 0; mListener must be set.
        holder.getLlContent().setOnClickListener(v -> {
            long uid = roomExpressionNew.getUser().getUid();
            if (uid > 0) {
                mListener.onUserClick(uid);
            }
        });
    }

    //房间变更
    private void onBindRoomInfoChange(PubRoomInfoChangeViewHolder holder, PayloadWrapper wrapper) {
        // Room info change rows. contentShow is overwritten from the payload on each bind, then
        // the change type picks background, icon and, for "tag", a text built from the room's tag
        // name. A null payload skips all of it and leaves the holder as it was.
        LinkerRoomInfoChangeIM linkerRoomInfoChangeIM = (LinkerRoomInfoChangeIM) wrapper.getPayload();
        if (linkerRoomInfoChangeIM != null) {
            RoomInfo roomInfo = linkerRoomInfoChangeIM.getRoomInfo();
            holder.tv.setTextSize(fontSize);
            holder.tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // The default text is the payload's own, so an unrecognised change type still shows
            // its text; the matching branches may replace it.
            wrapper.setContentShow(linkerRoomInfoChangeIM.getText());
            // getChangeType must be non-null for this and the next comparison, while the
            // templateType test puts the constant first. The Log lines only write LiveVoiceManager
            // values to the log and do not change the row.
            if (linkerRoomInfoChangeIM.getChangeType().equals("mikeType")) {
                Log.d("PubAdapter", "onBindRoomInfoChange: " + LiveVoiceManager.Companion.getInstance().getMikeType());
                holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.bg_pub_change_mai));
                holder.icon.setImageResource(R.mipmap.icon_pub_room_change_mai);

                wrapper.setContentShow(linkerRoomInfoChangeIM.getText());
            } else if (linkerRoomInfoChangeIM.getChangeType().equals("tag")) {
                Log.d("PubAdapter", "onBindRoomInfoChange: " + LiveVoiceManager.Companion.getInstance().getTap().getName());

                holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.bg_pub_change_tag));
                holder.icon.setImageResource(R.mipmap.icon_pub_room_change_tag);
                // For tag changes the shown text is a fixed prefix followed by the room's tag
                // name, so getRoomInfo and getTag must be non-null here.
                wrapper.setContentShow("房间主题已改为" + roomInfo.getTag().getName());
            } else if ("templateType".equals(linkerRoomInfoChangeIM.getChangeType())) {
                holder.content.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_pub_room_info_templatetype));
                holder.icon.setImageResource(R.mipmap.ic_pub_room_info_templatetype);

                wrapper.setContentShow(linkerRoomInfoChangeIM.getText());
            }
            // Rendering uses the fontSize set at the top of this branch.
            setHtmlContent(holder.tv, wrapper.getContentShow());
        }
    }

    //房间通话时长变更
    private void onBindRoomDatingAddTime(PubRoomDatingAddTimeViewHolder holder, PayloadWrapper wrapper) {
        // Dating time rows: a fixed background and icon, contentShow replaced by the payload's
        // text, then HTML. A null payload leaves both the holder and contentShow unchanged.
        DatingAddTimeResp resp = (DatingAddTimeResp) wrapper.getPayload();

        if (resp != null) {
            holder.content.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_pub_room_info_templatetype));
            holder.icon.setImageResource(R.mipmap.ic_pub_room_info_templatetype);
            wrapper.setContentShow(resp.getText());
            setHtmlContent(holder.tv, wrapper.getContentShow());
        }
    }

    /**
     * Replaces any previous listener; bound rows read the field when tapped, so they use the new
     * listener too.
     */
    public void setListOperationListener(ListOperationListener listOperationListener) {
        this.listOperationListener = listOperationListener;
    }

    /**
     * Receives follow, gift, PK and guide taps. Each call site checks it for null, so leaving it
     * unset only makes those taps do nothing.
     */
    public ListOperationListener listOperationListener;




    /**
     * Callbacks for row taps that act on the room rather than on a single user.
     */
    public interface ListOperationListener {
        /**
         * Called with the tapped wrapper from follow-notice buttons and follow-guide rows.
         */
        void follow(PayloadWrapper wrapper);

        /**
         * Called from gift-tip rows and from click-sys bulletins.
         */
        void showGift();

        /**
         * Receives the LivePKInvite payload of a tapped PK invite row.
         */
        void showPKDialog(LivePKInvite pkInvite);

        /**
         * Receives the payload type of a tapped greeting or activation row (love, guard, VIP).
         */
        void guideClick(PayloadType payloadType);
    }

    /**
     * Welcome rows: newlines become <br /> and are written back into the wrapper, then rendered
     * with the shared HTML helper; no text size is set here, so fontSize does not apply to the
     * text itself.
     */
    private void onBindWelcomeViewHolder(PubWelcomeViewHolder holder, PayloadWrapper wrapper) {
        wrapper.setContentShow(wrapper.getContentShow().replace("\n", "<br />"));
        setHtmlContent(holder.getMTvContent(), wrapper.getContentShow());
    }

    /**
     * Shared HTML renderer: inline images come from HtmlImageGetter sized dp2px(fontSize), each
     * resulting ImageSpan is replaced by a StickerSpan over the same range, and the view gets 4 px
     * extra line spacing and vertical centring.
     */
    private void setHtmlContent(TextView textView, String msg) {
        HtmlImageGetter htmlImageGetter = new HtmlImageGetter(textView, DensityUtil.dp2px(fontSize));

        // Null becomes empty text rather than an exception, so the view is cleared.
        if (msg == null) {
            msg = "";
        }
        try {
            Spanned spanned = Html.fromHtml(msg, htmlImageGetter, null);
            //获取当前字符串的html转化为spannable
            if (spanned instanceof SpannableStringBuilder) {
                // The swap runs only when Html.fromHtml returns a SpannableStringBuilder;
                // otherwise the ImageSpans stay and the text is still set.
                int start = 0;
                int length = spanned.length();
                ImageSpan[] imaspans = spanned.getSpans(start, length, ImageSpan.class);
                for (ImageSpan imaspan : imaspans) {
                    //遍历ImageSpan
                    int tempstart = spanned.getSpanStart(imaspan);
                    //得到当前ImageSpan的开始位置
                    int tempend = spanned.getSpanEnd(imaspan);
                    //得到当前ImageSpan的结束位置
                    Drawable drawable = imaspan.getDrawable();
                    // StickerSpan receives the drawable the ImageSpan got from HtmlImageGetter.
                    // getSpans returned an array, so removing spans inside the loop does not
                    // disturb it. SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the span's end
                    // join the span.
                    StickerSpan stickerSpan = new StickerSpan(drawable, 1);
                    //设置当前StickerSpan
                    ((SpannableStringBuilder) spanned).setSpan(stickerSpan, tempstart, tempend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    //将ImageSpan转化为StickerSpan
                    ((SpannableStringBuilder) spanned).removeSpan(imaspan);
                    //清除掉指定的ImageSpan
                }
            }
            textView.setText(spanned);
            textView.setLineSpacing(4, 1.0f);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        } catch (Exception e) {
            // Any failure is printed and the view keeps its previous text, line spacing and
            // gravity.
            e.printStackTrace();
        }
    }

    /**
     * Renders msg in two parts. Everything before the last "&nbsp;"-separated piece is drawn with
     * images sized sizeTextView dp. That last piece is then appended with images sized sizeIcon
     * dp. Example: "Hi&nbsp;<img src='a'>&nbsp;" splits into "Hi" and "<img src='a'>"
     * (String.split drops the trailing empty piece), so p2p is the img tag and countMsg becomes
     * "Hi&nbsp;". msg must not be null: a null throws inside the try and the view keeps its
     * previous text.
     */
    private void setHtmlContentWithIcon(TextView textView, String msg, int sizeTextView, int sizeIcon) {
        // Two getters over the same view: one sizes images in the body, the other images in the
        // tail.
        HtmlImageGetter htmlImageGetterTextView = new HtmlImageGetter(textView, DensityUtil.dp2px(sizeTextView));
        HtmlImageGetter htmlImageGetterIcon = new HtmlImageGetter(textView, DensityUtil.dp2px(sizeIcon));

        String countMsg = "";

        try {
            // A msg made only of "&nbsp;" runs splits into an empty array, so result[result.length
            // - 1] throws, the catch prints it, and the view keeps its old text.
            String[] result = msg.split("&nbsp;");
            String p2p = msg.contains("&nbsp;") ? result[result.length - 1] : "";
            countMsg = msg;
            // replace removes every occurrence of the tail followed by "&nbsp;", not only the last
            // one. When msg contains no "&nbsp;" at all, p2p is empty, nothing is
            // removed, and countMsg is the whole message.
            countMsg = countMsg.replace(p2p + "&nbsp;", "");
            Spanned spanned = Html.fromHtml(countMsg, htmlImageGetterTextView, null);

            //获取当前字符串的html转化为spannable
            if (spanned instanceof SpannableStringBuilder) {
                int start = 0;
                int length = spanned.length();
                ImageSpan[] imaspans = spanned.getSpans(start, length, ImageSpan.class);
                for (ImageSpan imaspan : imaspans) {
                    //遍历ImageSpan
                    int tempstart = spanned.getSpanStart(imaspan);
                    //得到当前ImageSpan的开始位置
                    int tempend = spanned.getSpanEnd(imaspan);
                    //得到当前ImageSpan的结束位置
                    Drawable drawable = imaspan.getDrawable();
                    StickerSpan stickerSpan = new StickerSpan(drawable, 1);
                    //设置当前StickerSpan
                    ((SpannableStringBuilder) spanned).setSpan(stickerSpan, tempstart, tempend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    //将ImageSpan转化为StickerSpan
                    ((SpannableStringBuilder) spanned).removeSpan(imaspan);
                    //清除掉指定的ImageSpan
                }
            }

            // setText replaces the old content with the body and the tail is appended afterwards,
            // so these two steps must stay in this order.
            textView.setText(spanned);

            // An empty tail parses to empty text, and the append below adds nothing.
            Spanned spanned2 = Html.fromHtml(p2p, htmlImageGetterIcon, null);

            ImageSpan[] imageSpans = spanned2.getSpans(0, spanned2.length(), ImageSpan.class);

            //获取当前字符串的html转化为spannable
            if (spanned2 instanceof SpannableStringBuilder) {
                // Each image span in the tail is converted here. The tail itself is appended once
                // after the loop.
                for (ImageSpan imageSpan : imageSpans) {
                    int startIndex = spanned2.getSpanStart(imageSpan);
                    //得到当前ImageSpan的开始位置
                    int endIndex = spanned2.getSpanEnd(imageSpan);
                    //得到当前ImageSpan的结束位置
                    Drawable drawable = imageSpan.getDrawable();
                    StickerSpan stickerSpan = new StickerSpan(drawable, 1);
                    //设置当前StickerSpan
                    ((SpannableStringBuilder) spanned2).setSpan(stickerSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    //将ImageSpan转化为StickerSpan
                    ((SpannableStringBuilder) spanned2).removeSpan(imageSpan);
                    //清除掉指定的ImageSpan
                }
            }
            // append keeps the tail's StickerSpans, placing the larger images after the body text.
            textView.append(spanned2);
            //在TextView最后加上图片。

            LogUtil.d("HtmlExpressionContent", textView.getText().toString());
            textView.setLineSpacing(4, 1.0f);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        } catch (Exception e) {
            // A failure after setText leaves the body shown without its tail.
            e.printStackTrace();
        }
    }

    /**
     * Sets the user-tap listener. Many tap handlers call it without a null check, so it must be
     * set before rows with a sender are tapped.
     */
    public void setListener(OnUserClickListener
                                    listener) {
        mListener = listener;
    }

    /**
     * Read at tap time by chat, gift, follow, text and both expression rows, each call passing a
     * sender uid.
     */
    public OnUserClickListener
            mListener;

    /**
     * Sets the listener for popup links and red-packet rewards; handlers read the field when
     * tapped, so replacing it also affects rows already bound.
     */
    public void setOnTextClickListener(OnTextClickListener
                                               listener) {
        mTextClickListener = listener;
    }

    /**
     * Used by activity, bulletin, dragon and noble-purchase taps.
     */
    public OnTextClickListener mTextClickListener;

    /**
     * Room fight rows: the same newline-to-<br /> write-back as welcome rows, then the shared HTML
     * renderer.
     */
    private void onBindRoomFightViewHolder(PubRoomFightViewHolder holder, PayloadWrapper wrapper) {

        wrapper.setContentShow(wrapper.getContentShow().replace("\n", "<br />"));

        setHtmlContent(holder.getHtvContent(), wrapper.getContentShow());

    }

    /**
     * Callbacks for taps that carry a link or a red-packet id.
     */
    public interface OnTextClickListener {

        /**
         * Gets the popup URL from the payload style, the payload itself or
         * VipBuySuccess.getPopUrl, together with the row's payload type.
         */
        void onTextClick(String popoUrl, PayloadType type);

        /**
         * Gets the red-packet id from a LiveRedPacketReward payload.
         */
        void onSeeRedPacketReward(long redPackId);
    }




    /**
     * Shows one corner decoration. Callers pass the same cached path as gifPath and pngPath; an
     * empty path hides the view. A path whose file exists is loaded from disk, otherwise the
     * config URL is loaded, and the view's params are resized in place to the config's high and
     * width in dp.
     */
    private void loadImgIcon(String gifPath, String pngPath, ImageView imageView, IconConfig iconConfig) {
        if (pngPath.isEmpty()) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            if (new File(gifPath).exists()) {
                GlideLoader.loadThumbnail(mContext, gifPath, imageView);
            } else {
                GlideLoader.loadThumbnail(mContext, iconConfig.getUrl(), imageView);
            }

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(iconConfig.getHigh());
            layoutParams.width = DensityUtil.dp2px(iconConfig.getWidth());
        }
    }
}
