/*
 * Renders a live room's message list in a RecyclerView by turning each PayloadWrapper into one of
 * eight kinds of view holder. getItemViewType maps the wrapper's PubViewType to its ordinal, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then dispatches by holder
 * class to a binder that first resets recycled decorations, then picks a background from guard
 * level, VIP level or payload type, loads avatars and icons through GlideLoader, and renders the
 * HTML text through setHtmlContent. Rows of type nobility_vip3 are styled entirely from
 * PubViewTypeInfo records read from app preferences in the constructor. Taps go to three listeners
 * held in fields. fontSize and isAnchor are read at bind time and show only on rows bound
 * afterwards, while setFollow rebinds every row.
 */
package os.imlive.miyin.ui.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.view.NiceImageView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.PayloadMsgContent;
import os.imlive.miyin.data.im.payload.PayloadMsgContentType;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadUser;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.PubViewTypeInfo;
import os.imlive.miyin.data.im.payload.live.LiveChat;
import os.imlive.miyin.data.im.payload.live.LiveGift;
import os.imlive.miyin.data.im.payload.live.LiveHostText;
import os.imlive.miyin.data.im.payload.live.LivePKInvite;
import os.imlive.miyin.data.im.payload.live.LiveRedPacketReward;
import os.imlive.miyin.data.im.payload.live.LiveText;
import os.imlive.miyin.data.im.payload.live.LiveWishText;
import os.imlive.miyin.data.model.LiveGuard;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.util.ColorUtils;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.GsonTools;
import os.imlive.miyin.util.HtmlImageGetter;
import os.imlive.miyin.util.StickerSpan;
import os.imlive.miyin.util.VipResourceUtils;

import app.image.GlideLoader;

/**
 * Holders are created by view type but bound by holder class, so the ladders in onCreateViewHolder
 * and onBindViewHolder must stay in step when a row kind is added.
 */
public class V2PubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Backing list, one row per element in order. setWrappers replaces it with the caller's own list
   * object, so after that call the adapter and the caller share one list.
   */
  public List<PayloadWrapper> mWrappers;

  /**
   * Receives a user id when a user row is tapped. No call site checks it for null, so setListener
   * must run before any chat, gift, like, follow or nobility row can be tapped.
   */
  public OnUserClickListener mListener;
  /**
   * When true, which is the default, follow rows keep their follow button hidden.
   */
  public boolean isFollow = true;
  /**
   * When true, which is also the default, follow rows keep their follow button hidden. setAnchor
   * does not notify, so rows already on screen keep their state until they are rebound.
   */
  public boolean isAnchor = true;
  public ListOperationListener listOperationListener;
  /**
   * Text size in sp applied on every bind to the text views of the fixed-style rows. Nobility rows
   * with a matching config use the configured size instead.
   */
  public int fontSize = 14;//文字大小
  /**
   * Style configs for nobility rows, looked up by view type name. The constructor replaces this
   * empty list with the parsed preference value, and fetchPubConfigByViewType also handles a null
   * or empty result.
   */
  public List<PubViewTypeInfo> mPubViewTypeInfos = new ArrayList<>();
  public Context mContext;

  /**
   * Written only by the two-argument addData.
   */
  public boolean winMVP = false;

  /**
   * Receives taps on announcement rows. The wish branches of the tap handler call it without a
   * null check, so it has to be set before those rows can be tapped.
   */
  public OnTextClickListener mTextClickListener;

  public V2PubAdapter(Context context) {

    mContext = context;

    // The style config is read once, at construction, so later changes to the stored value are not
    // seen by this adapter instance.
    String dataJson = AppConfigSharedPreferences.getAppInfoString(mContext, AppConfigSharedPreferences.LIVE_PUB_CONFIG, "");
    //解析
    mPubViewTypeInfos = GsonTools.toList(dataJson, PubViewTypeInfo.class);

    mWrappers = new ArrayList<>();
  }

  /**
   * Rebinds every row because each follow row decides its button visibility from isFollow during
   * binding.
   */
  public void setFollow(boolean follow) {
    isFollow = follow;
    notifyDataSetChanged();
  }

  public void setAnchor(boolean anchor) {
    isAnchor = anchor;
  }

  @Override
  public int getItemCount() {
    return mWrappers.size();
  }

  /**
   * Appends to the current list and then redraws every row, not only the new ones.
   */
  public void addAll(List<PayloadWrapper> list) {
    mWrappers.addAll(list);
    notifyDataSetChanged();
  }

  /**
   * Stores the caller's list reference instead of copying it, so later addData calls also grow the
   * caller's list. A null list makes getItemCount throw.
   */
  public void setWrappers(List<PayloadWrapper> list) {
    mWrappers = list;
    notifyDataSetChanged();
  }

  /**
   * Notifies the insert at the new last index. With 3 rows, the wrapper lands at index 3 and the
   * size becomes 4.
   */
  public void addData(PayloadWrapper wrapper) {
    mWrappers.add(wrapper);
    notifyItemInserted(mWrappers.size() - 1);
  }

  /**
   * Same as addData(wrapper), but first records val in winMVP.
   */
  public void addData(PayloadWrapper wrapper, boolean val) {
    winMVP = val;
    mWrappers.add(wrapper);
    notifyItemInserted(mWrappers.size() - 1);
  }

  /**
   * Returns the PubViewType ordinal. A null view type falls back to OTHER, which matches none of
   * the branches in onCreateViewHolder and therefore gets the plain message row.
   */
  @Override
  public int getItemViewType(int position) {
    PayloadWrapper wrapper = mWrappers.get(position);
    PubViewType viewType = wrapper.getViewType();
    if (viewType == null) {
      return PubViewType.OTHER.ordinal();
    }
    return viewType.ordinal();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    LayoutInflater inflater = LayoutInflater.from(mContext);
    if (viewType == PubViewType.nobility_vip3.ordinal()) {
      View view =
          inflater.inflate(R.layout.item_pub_nobility, parent, false);
      return new PubNobilityViewHolder(view);
    } else if (viewType == PubViewType.GIFT_TIP.ordinal()) {
      View view =
          inflater.inflate(R.layout.item_pub_gift_tip, parent, false);
      return new PubGiftTipViewHolder(view);
    } else if (viewType == PubViewType.FOLLOW.ordinal()) {
      View view =
          inflater.inflate(R.layout.item_pub_follow, parent, false);
      return new PubFollowViewHolder(view);
    } else if (viewType == PubViewType.TITLE.ordinal()) {
      View view =
          inflater.inflate(R.layout.item_pub_title, parent, false);
      // Only the title holder also receives the view type number.
      return new PubTitleViewHolder(view, viewType);
    } else if (viewType == PubViewType.PK_WIN_MVP.ordinal() || viewType == PubViewType.PK_BEGIN_END.ordinal()) {
      View view =
          inflater.inflate(R.layout.item_pub_pk_tip, parent, false);
      return new PubTitleViewMVPHolder(view);
    } else if (viewType == PubViewType.STYLE.ordinal()) {
      View view =
          inflater.inflate(R.layout.item_pub_text_background, parent, false);
      return new PubTextBackgroundViewHolder(view);
    } else if (viewType == PubViewType.PK_TIP.ordinal()) {
      View view =
          inflater.inflate(R.layout.item_pub_pk_tip, parent, false);
      return new PubPKTipViewHolder(view);
    }
    View view =
        inflater.inflate(R.layout.item_pub_message, parent, false);
    return new PubTextViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
    PayloadWrapper item = mWrappers.get(position);
    if (holder instanceof PubNobilityViewHolder) {
      onBindPubNobilityViewHolder(((PubNobilityViewHolder) holder), item);
    } else if (holder instanceof PubFollowViewHolder) {
      onBindFollowViewHolder(((PubFollowViewHolder) holder), item);
    } else if (holder instanceof PubGiftTipViewHolder) {
      onBindGiftTipViewHolder(((PubGiftTipViewHolder) holder), item);
    } else if (holder instanceof PubTitleViewHolder) {
      onBindTitleViewHolder(((PubTitleViewHolder) holder), item);
    } else if (holder instanceof PubTitleViewMVPHolder) {
      onBindTitleMVPViewHolder(((PubTitleViewMVPHolder) holder), item);
    } else if (holder instanceof PubTextBackgroundViewHolder) {
      onBindVipViewHolder((PubTextBackgroundViewHolder) holder, item);
    } else if (holder instanceof PubPKTipViewHolder) {
      onBindPKTipViewHolder(((PubPKTipViewHolder) holder), item);
    } else {
      onBindTextViewHolder(((PubTextViewHolder) holder), item);
    }
  }

  /**
   * Binds chat, action, gift, like and system lines. It resets the recycled decorations and the
   * bubble margins, styles the bubble for the payload type, sets the HTML text, attaches the tap
   * handler, and applies the bubble margins at the end.
   */
  private void onBindTextViewHolder(@NonNull final PubTextViewHolder holder, PayloadWrapper wrapper) {
    final PayloadType payloadType = wrapper.getPayloadType();
    holder.textTv.setTextSize(fontSize);
    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
    holder.ivVipTop.setVisibility(View.GONE);
    holder.ivVipBottom.setVisibility(View.GONE);
    holder.ivTopLeft.setVisibility(View.GONE);
    holder.ivBottomRight.setVisibility(View.GONE);
    // Both LayoutParams objects are edited in place. contentLl's margins start at zero on each
    // bind and are applied to the view once, at the end of the method.
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.textTv.getLayoutParams();
    RelativeLayout.LayoutParams contentLlLayoutParams = (RelativeLayout.LayoutParams) holder.contentLl.getLayoutParams();
    contentLlLayoutParams.setMargins(0, 0, 0, 0);
    // A null payload type throws NullPointerException here, because a switch on a null enum does.
    // Types not listed below keep the defaults set above.
    switch (payloadType) {
      case LIVE_CHAT:
      // The payload is cast to LiveChat, so a wrapper tagged LIVE_CHAT or LIVE_ACTION must carry a
      // LiveChat or the bind throws ClassCastException.
      case LIVE_ACTION: {
        //普通公屏消息多一个头像、勋章
        LiveChat liveChat = (LiveChat) wrapper.getPayload();
        wrapper.getUser();
        holder.userPortraitLayout.setVisibility(View.VISIBLE);
        // The headwear frame is loaded only when a URL is present. Otherwise it is made INVISIBLE
        // rather than GONE, so it keeps its layout space around the avatar.
        if (!TextUtils.isEmpty(liveChat.getUser().getHeadwearUrl())) {
          GlideLoader.loadWithPlaceholder(
              mContext,
              ((LiveChat) wrapper.getPayload()).getUser().getHeadwearUrl(),
              holder.headwear);
          holder.headwear.setVisibility(View.VISIBLE);
        } else
          holder.headwear.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(liveChat.getUser().getAvatar())) {
          GlideLoader.loadCircleAvatar(
              mContext,
              liveChat.getUser().getAvatar(),
              holder.userPortrait);
        }
        // Guard level outranks VIP level. For guard 2 with VIP level "3", only the guard
        // background and the guard corner images are used. Guard rows also get fixed pixel margins
        // on the text and the bubble.
        if (liveChat.getUser().getGuard() > 0) {
          layoutParams.setMargins(5, 5, 5, 10);
          holder.textTv.setLayoutParams(layoutParams);

          contentLlLayoutParams.setMargins(3, 1, 3, 3);

          holder.ivTopLeft.setVisibility(View.VISIBLE);
          holder.ivBottomRight.setVisibility(View.VISIBLE);
          holder.ivTopLeft.setImageResource(R.drawable.ic_guard_top);
          holder.ivBottomRight.setImageResource(R.drawable.ic_guard_bottom);

          VipResourceUtils.setGuardLiveBg(liveChat.getUser().getGuard(), holder.contentLl);
        } else if (TextUtils.isEmpty(liveChat.getUser().getVipLevel())) {
          holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
        } else {
          // VIP rows reapply textTv's current params and let VipResourceUtils style the bubble and
          // the top and bottom VIP images.
          holder.textTv.setLayoutParams(layoutParams);
          VipResourceUtils.setVipLiveBg(liveChat.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
        }
        holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        break;
      }
      // Gift lines follow the same avatar and background rules as chat lines, applied to the
      // LiveGift sender.
      case LIVE_GIFT: {
        //普通公屏赠送礼物多一个头像、勋章
        LiveGift liveGift = (LiveGift) wrapper.getPayload();
        holder.userPortraitLayout.setVisibility(View.VISIBLE);
        holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (!TextUtils.isEmpty(liveGift.getUser().getHeadwearUrl())) {
          GlideLoader.loadWithPlaceholder(
              mContext,
              liveGift.getUser().getHeadwearUrl(),
              holder.headwear);
          holder.headwear.setVisibility(View.VISIBLE);
        } else {
          holder.headwear.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(liveGift.getUser().getAvatar())) {
          GlideLoader.loadCircleAvatar(
              mContext,
              liveGift.getUser().getAvatar(),
              holder.userPortrait);
        }
        if (liveGift.getUser().getGuard() > 0) {
          layoutParams.setMargins(5, 5, 5, 10);
          holder.textTv.setLayoutParams(layoutParams);

          contentLlLayoutParams.setMargins(3, 1, 3, 3);

          holder.ivTopLeft.setVisibility(View.VISIBLE);
          holder.ivBottomRight.setVisibility(View.VISIBLE);
          holder.ivTopLeft.setImageResource(R.drawable.ic_guard_top);
          holder.ivBottomRight.setImageResource(R.drawable.ic_guard_bottom);

          VipResourceUtils.setGuardLiveBg(liveGift.getUser().getGuard(), holder.contentLl);
        } else if (TextUtils.isEmpty(liveGift.getUser().getVipLevel()))
          holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
        else {
          holder.textTv.setLayoutParams(layoutParams);
          VipResourceUtils.setVipLiveBg(liveGift.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
        }
        break;
      }
      // System lines have no sender, so the avatar area is removed from the layout and the bubble
      // stays default.
      case LIVE_SYS: {
        //公屏系统消息没得头像
        holder.userPortraitLayout.setVisibility(View.GONE);
        holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
        break;
      }
      // Like lines also carry a LiveChat payload and reuse the chat styling unchanged.
      case LIVE_LIKE: {
        //点赞消息也显示头像
        LiveChat liveChat = (LiveChat) wrapper.getPayload();
        holder.userPortraitLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(liveChat.getUser().getHeadwearUrl())) {
          GlideLoader.loadWithPlaceholder(
              mContext,
              ((LiveChat) wrapper.getPayload()).getUser().getHeadwearUrl(),
              holder.headwear);
          holder.headwear.setVisibility(View.VISIBLE);
        } else
          holder.headwear.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(liveChat.getUser().getAvatar())) {
          GlideLoader.loadCircleAvatar(
              mContext,
              liveChat.getUser().getAvatar(),
              holder.userPortrait);
        }
        if (liveChat.getUser().getGuard() > 0) {
          layoutParams.setMargins(5, 5, 5, 10);
          contentLlLayoutParams.setMargins(3, 1, 3, 3);
          holder.textTv.setLayoutParams(layoutParams);
          holder.ivTopLeft.setVisibility(View.VISIBLE);
          holder.ivBottomRight.setVisibility(View.VISIBLE);
          holder.ivTopLeft.setImageResource(R.drawable.ic_guard_top);
          holder.ivBottomRight.setImageResource(R.drawable.ic_guard_bottom);
          VipResourceUtils.setGuardLiveBg(liveChat.getUser().getGuard(), holder.contentLl);
        } else if (TextUtils.isEmpty(liveChat.getUser().getVipLevel()))
          holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
        else {
          holder.textTv.setLayoutParams(layoutParams);
          VipResourceUtils.setVipLiveBg(liveChat.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
        }
        break;
      }
    }
    // Renders the wrapper's prepared HTML, with inline images sized at the default 14dp.
    setHtmlContent(holder.textTv, wrapper.getContentShow());
    // The sender id is resolved from the payload when the row is tapped. System lines and unlisted
    // types keep uid 0, so tapping them does nothing.
    holder.liveMeassageLayout.setOnClickListener((v->{
      long uid = 0;
      switch (payloadType) {
        case LIVE_CHAT:
        case LIVE_ACTION:
        case LIVE_LIKE:
          LiveChat liveChat = (LiveChat) wrapper.getPayload();
          uid = liveChat.getUser().getUid();
          break;
        case LIVE_GIFT:
          LiveGift liveGift = (LiveGift) wrapper.getPayload();
          uid = liveGift.getUser().getUid();
          break;
      }
      if (uid > 0) {
        mListener.onUserClick(uid);
      }
    }));

    // Reassigning the edited params requests a new layout, so the zero reset or the guard margins
    // actually take effect.
    holder.contentLl.setLayoutParams(contentLlLayoutParams);

  }

  /**
   * Binds a chat line that offers a follow button, using the same guard, VIP and default
   * background order as chat rows. The payload must be a LiveChat.
   */
  private void onBindFollowViewHolder(@NonNull final PubFollowViewHolder holder, PayloadWrapper wrapper) {
    LiveChat liveChat = (LiveChat) wrapper.getPayload();
    holder.followTv.setTextSize(fontSize);
    holder.pubTextView.setTextSize(fontSize);
    holder.ivVipTop.setVisibility(View.GONE);
    holder.ivVipBottom.setVisibility(View.GONE);
    holder.ivTopLeft.setVisibility(View.GONE);
    holder.ivBottomRight.setVisibility(View.GONE);
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.pubTextView.getLayoutParams();
    RelativeLayout.LayoutParams contentLlLayoutParams = (RelativeLayout.LayoutParams) holder.contentLl.getLayoutParams();
    contentLlLayoutParams.setMargins(0, 0, 0, 0);
    if (!TextUtils.isEmpty(liveChat.getUser().getHeadwearUrl())) {
      GlideLoader.loadWithPlaceholder(mContext,
          ((LiveChat) wrapper.getPayload()).getUser().getHeadwearUrl(),
          holder.headwear);
      holder.headwear.setVisibility(View.VISIBLE);
    } else
      holder.headwear.setVisibility(View.INVISIBLE);
    if (!TextUtils.isEmpty(liveChat.getUser().getAvatar())) {
      GlideLoader.loadCircleAvatar(
          mContext,
          liveChat.getUser().getAvatar(),
          holder.userPortrait);
    }

    if (liveChat.getUser().getGuard() > 0) {
      layoutParams.setMargins(5, 5, 5, 10);
      holder.pubTextView.setLayoutParams(layoutParams);

      contentLlLayoutParams.setMargins(3, 1, 3, 3);

      holder.ivTopLeft.setVisibility(View.VISIBLE);
      holder.ivBottomRight.setVisibility(View.VISIBLE);
      holder.ivTopLeft.setImageResource(R.drawable.ic_guard_top);
      holder.ivBottomRight.setImageResource(R.drawable.ic_guard_bottom);

      VipResourceUtils.setGuardLiveBg(liveChat.getUser().getGuard(), holder.contentLl);
    } else if (TextUtils.isEmpty(liveChat.getUser().getVipLevel())) {
      holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
    } else {
      holder.pubTextView.setLayoutParams(layoutParams);
      VipResourceUtils.setVipLiveBg(liveChat.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
    }

    setHtmlContent(holder.pubTextView, wrapper.getContentShow());

    // Tapping the bubble always reports the sender's uid, without the uid > 0 check that chat rows
    // apply.
    holder.contentLl.setOnClickListener((v -> {
      mListener.onUserClick(liveChat.getUser().getUid());
    }));

    // The follow button shows only when the viewer neither follows nor is the anchor. Its tap is
    // forwarded to ListOperationListener.follow when a listener is set.
    if (isFollow || isAnchor)
      holder.followLl.setVisibility(View.GONE);
    else {
      holder.followLl.setVisibility(View.VISIBLE);
      holder.followLl.setOnClickListener(v -> {
        if (listOperationListener != null)
          listOperationListener.follow();
      });
    }

    holder.contentLl.setLayoutParams(contentLlLayoutParams);

  }


  /**
   * Builds a config-driven row. Every decoration is hidden first. Then the PubViewTypeInfo whose
   * viewType equals this row's type name supplies the background, font size, text pieces, corner
   * and center icons, a tag avatar and the head icon. When no config matches, only the reset and
   * the tap handler are applied.
   */
  private void onBindPubNobilityViewHolder(final PubNobilityViewHolder holder, PayloadWrapper model) {
    PayloadType payloadType = model.getPayloadType();
    List<PayloadMsgContent> msgContentList = model.getMsgContent();


    // viewType is non-null here: getItemViewType maps a null type to OTHER, and OTHER never
    // creates this holder.
    PubViewType viewType = model.getViewType();
    PayloadUser payloadUser = model.getPayloadUser();


    //隐藏布局
    holder.ivLeftTop.setVisibility(View.GONE);
    holder.ivRightTop.setVisibility(View.GONE);
    holder.ivLeftBottom.setVisibility(View.GONE);
    holder.ivRightBottom.setVisibility(View.GONE);
    holder.ivTop.setVisibility(View.GONE);
    holder.ivBottom.setVisibility(View.GONE);
    holder.ivRightTopOut.setVisibility(View.GONE);

    // ivTop's top margin starts at zero and is raised only when the tag avatar is shown.
    RelativeLayout.LayoutParams ivTopLp = (RelativeLayout.LayoutParams) holder.ivTop.getLayoutParams();
    ivTopLp.topMargin = 0;

    //绑定数据
    //先根据viewType查找配置文件
    PubViewTypeInfo pubViewTypeInfo = fetchPubConfigByViewType(viewType.name());
    if (pubViewTypeInfo != null) {
      //背景
      RelativeLayout rlContent = holder.rlContent;
      RelativeLayout.LayoutParams rlContentLp = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
      rlContentLp.topMargin = 0;
      // The background is a generated gradient built from the config's fill colors, alpha, corner
      // radii and border.
      rlContent.setBackground(generateShape(pubViewTypeInfo.getBackgroundFill(),
          pubViewTypeInfo.getBackgroundAlpha(),
          pubViewTypeInfo.getBorderRadius(),
          pubViewTypeInfo.getBorderWidth(),
          pubViewTypeInfo.getBorderColor()));

      holder.tvPubText.setTextSize(pubViewTypeInfo.getFontSize());
      pubViewTypeInfo.getFontName();
      pubViewTypeInfo.getFontWeight();
      //显示文本
      StringBuffer sb = new StringBuffer();
      // Image height in dp passed to the HTML image getter. It ends as the height of the last
      // piece with a matching TextSort: for a text piece of height 16 followed by an image piece
      // of height 20, images render 20dp tall. Pieces whose type has no TextSort are skipped.
      int textConfigImageHeight = 14;
      if (msgContentList != null && msgContentList.size() > 0) {
        for (int j = 0; j < msgContentList.size(); j++) {
          PayloadMsgContent msgContent = msgContentList.get(j);
          if (msgContent != null) {
            String type = msgContent.getType();
            List<PubViewTypeInfo.TextSort> textSortList = pubViewTypeInfo.getTextSort();
            PubViewTypeInfo.TextSort textSort = fetchMsgContentConfigByType(textSortList, type);
            if (textSort != null) {
              StringBuffer stringBuffer = generateContentShow(type, textSort, msgContent);
              sb.append(stringBuffer);
              textConfigImageHeight = textSort.getHeight();
            }
          }
        }
      }
      String string = sb.toString();
      setHtmlContent(holder.tvPubText, string, textConfigImageHeight);
      //框上icon
      PubViewTypeInfo.BorderHornIconDict borderHornIconDict = pubViewTypeInfo.getBorderHornIconDict();
      if (borderHornIconDict != null) {
        onBindPubViewHolderBorderIconDict(holder, borderHornIconDict);
      }

      //框中间icon
      PubViewTypeInfo.BorderCenterIconDict borderCenterIconDict = pubViewTypeInfo.getBorderCenterIconDict();
      if (borderCenterIconDict != null) {
        String topCenterIcon = borderCenterIconDict.getTopCenterIcon();
        String bottomCenterIcon = borderCenterIconDict.getBottomCenterIcon();
        // A top center icon pushes the content down by 3dp. The tag avatar branch below can raise
        // that to 6dp.
        if (!TextUtils.isEmpty(topCenterIcon)) {
          GlideLoader.loadWithPlaceholder(mContext, topCenterIcon, holder.ivTop);
          holder.ivTop.setVisibility(View.VISIBLE);
          //根据有没有ivTop设置rlContent上个margin top
          rlContentLp.topMargin = DensityUtil.dp2px(3);
        }
        if (!TextUtils.isEmpty(bottomCenterIcon)) {
          GlideLoader.loadWithPlaceholder(mContext, bottomCenterIcon, holder.ivBottom);
          holder.ivBottom.setVisibility(View.VISIBLE);
        }
      }


      // The tag URL only decides whether the outer corner avatar shows. The image loaded there is
      // the user's head, so payloadUser must be non-null whenever a tag URL is configured.
      String tagIconUrl = pubViewTypeInfo.getTagIconUrl();
      if (!TextUtils.isEmpty(tagIconUrl)) {
        //右上角头像
        GlideLoader.loadWithPlaceholder(mContext, payloadUser.getHead(), holder.ivRightTopOut);
        holder.ivRightTopOut.setVisibility(View.VISIBLE);
        ivTopLp.topMargin = DensityUtil.dp2px(3);
        rlContentLp.topMargin = DensityUtil.dp2px(6);
      }

      //设置一下ivTop的topMargin
      holder.ivTop.setLayoutParams(ivTopLp);
      //设置一下rlContent的topMargin
      rlContent.setLayoutParams(rlContentLp);


      //设置头像显示
      RelativeLayout rlUserHeadInner = holder.rlUserHeadInner;
      RelativeLayout rlUserHead = holder.rlUserHead;
      NiceImageView civUserHeadInner = holder.civUserHeadInner;
      NiceImageView civUserHead = holder.civUserHead;


      PubViewTypeInfo.IconDict iconDict = pubViewTypeInfo.getIconDict();
      if (iconDict != null) {
        boolean showHead = iconDict.isShowHead();
        //头像放在文字框内或框外
        boolean textInclude = iconDict.isTextInclude();
        // textInclude places the head inside the text frame, whose parent uses RelativeLayout
        // params, or outside it, whose parent uses LinearLayoutCompat params. The casts below
        // depend on those parent types.
        if (textInclude) {
          rlUserHeadInner.setVisibility(View.VISIBLE);
          rlUserHead.setVisibility(View.GONE);
          RelativeLayout.LayoutParams rlParentParam = (RelativeLayout.LayoutParams) rlUserHeadInner.getLayoutParams();
          RelativeLayout.LayoutParams ivHeadParam = (RelativeLayout.LayoutParams) civUserHeadInner.getLayoutParams();
          onBindPubViewHolderIconDict(holder, payloadUser, rlUserHeadInner, civUserHeadInner, iconDict, rlParentParam, ivHeadParam, true, showHead);
        } else {
          rlUserHeadInner.setVisibility(View.GONE);
          rlUserHead.setVisibility(View.VISIBLE);
          LinearLayoutCompat.LayoutParams rlParentParam = (LinearLayoutCompat.LayoutParams) rlUserHead.getLayoutParams();
          RelativeLayout.LayoutParams ivHeadParam = (RelativeLayout.LayoutParams) civUserHead.getLayoutParams();
          onBindPubViewHolderIconDict(holder, payloadUser, rlUserHead, civUserHead, iconDict, rlParentParam, ivHeadParam, false, showHead);
        }

      }
    }

    // LIVE_TIPS taps open the gift panel. Chat, action, like and gift taps report the sender's
    // uid. Any other type does nothing.
    holder.llParent.setOnClickListener((v -> {
      long uid = 0;
      switch (payloadType) {
        case LIVE_CHAT:
        case LIVE_ACTION:
        case LIVE_LIKE:
          LiveChat liveChat = (LiveChat) model.getPayload();
          uid = liveChat.getUser().getUid();
          break;
        case LIVE_GIFT:
          LiveGift liveGift = (LiveGift) model.getPayload();
          uid = liveGift.getUser().getUid();
          break;
        case LIVE_TIPS:
          if (listOperationListener != null)
            listOperationListener.showGift();
          break;
      }
      if (uid > 0) {
        mListener.onUserClick(uid);
      }
    }));
  }

  /**
   * Turns one message fragment into HTML. Text types become a colored font tag, image becomes an
   * img tag, and tailLampLabel becomes one img tag per URL. Each piece is followed by a
   * non-breaking space and, when needlineFeed is set, a line break. Example: "Hi" with color
   * #FFD700 and needlineFeed gives <font color='#FFD700'>Hi</font>&nbsp;<br/>. Unknown types and
   * null inputs give an empty buffer.
   */
  private StringBuffer generateContentShow(String type, PubViewTypeInfo.TextSort textSort, PayloadMsgContent msgContent) {
    // The caller appends the returned buffer, so an empty result makes an unmatched piece drop out
    // of the row.
    StringBuffer result = new StringBuffer();
    if (textSort == null || msgContent == null) {
      return result;
    }
    //支持文本和图片
    if (PayloadMsgContentType.text.name().equals(type) ||
        PayloadMsgContentType.text_yellow.name().equals(type) ||
        PayloadMsgContentType.text_yellow_shallow.name().equals(type) ||
        PayloadMsgContentType.text_green.name().equals(type) ||
        PayloadMsgContentType.text_green_shallow.name().equals(type)) {
      result.append("<font color='");
      result.append(textSort.getColor());
      result.append("'>");
      result.append(msgContent.getContent());
      result.append("</font>");
      result.append("&nbsp;");
      result.append(textSort.isNeedlineFeed() ? "<br/>" : "");
    } else if (PayloadMsgContentType.image.name().equals(type)) {
      result.append("<img src='")
          .append(msgContent.getImageUrl())
          .append("'")
          .append("'")
          .append("/>")
          .append("&nbsp;")
          .append(textSort.isNeedlineFeed() ? "<br/>" : "");
    } else if (PayloadMsgContentType.tailLampLabel.name().equals(type)) {
      List<String> tailLampLabel = msgContent.getTailLampLabel();
      if (tailLampLabel != null) {
        // Each label URL becomes its own inline image, and the optional line break is added once,
        // after the last label.
        for (String url : tailLampLabel) {
          result.append("<img src='");
          result.append(url);
          result.append("'");
          result.append("'");
          result.append("/>");
          result.append("&nbsp;");
        }
        result.append(textSort.isNeedlineFeed() ? "<br/>" : "");
      }
    }
    return result;
  }

  /**
   * 边框四角icon设置
   */
  private void onBindPubViewHolderBorderIconDict(PubNobilityViewHolder holder, PubViewTypeInfo.BorderHornIconDict model) {
    // Each corner is handled independently. A missing URL leaves that corner hidden by the reset
    // in the nobility binder.
    String leftTopIcon = model.getLeftTopIcon();
    String rightTopIcon = model.getRightTopIcon();
    String leftBottomIcon = model.getLeftBottomIcon();
    String rightBottomIcon = model.getRightBottomIcon();
    //左上
    if (!TextUtils.isEmpty(leftTopIcon)) {
      GlideLoader.loadWithPlaceholder(mContext, leftTopIcon, holder.ivLeftTop);
      holder.ivLeftTop.setVisibility(View.VISIBLE);
    }
    //右上
    if (!TextUtils.isEmpty(rightTopIcon)) {
      GlideLoader.loadWithPlaceholder(mContext, rightTopIcon, holder.ivRightTop);
      holder.ivRightTop.setVisibility(View.VISIBLE);
    }
    //左下
    if (!TextUtils.isEmpty(leftBottomIcon)) {
      GlideLoader.loadWithPlaceholder(mContext, leftBottomIcon, holder.ivLeftBottom);
      holder.ivLeftBottom.setVisibility(View.VISIBLE);
    }
    //右下
    if (!TextUtils.isEmpty(rightBottomIcon)) {
      GlideLoader.loadWithPlaceholder(mContext, rightBottomIcon, holder.ivRightBottom);
      holder.ivRightBottom.setVisibility(View.VISIBLE);
    }

  }

  /**
   * 头像icon设置
   */
  private void onBindPubViewHolderIconDict(PubNobilityViewHolder holder,
                                           PayloadUser payloadUser,
                                           RelativeLayout iconViewHolder,
                                           NiceImageView ivIcon,
                                           PubViewTypeInfo.IconDict iconDict,
                                           ViewGroup.LayoutParams ivIconViewHolderLp,
                                           RelativeLayout.LayoutParams ivIconLp,
                                           boolean textInclude,
                                           boolean showHead) {

    // In head mode the container is 20% larger than the icon, which keeps its configured size
    // further down. A 30dp icon gives (int)(30 * 1.2) = 36dp, which dp2px then converts to pixels.
    if (showHead) {
      ivIconViewHolderLp.width = DensityUtil.dp2px((int) (iconDict.getIconWidth() * 1.2));
      ivIconViewHolderLp.height = DensityUtil.dp2px((int) (iconDict.getIconHeight() * 1.2));
    } else {
      ivIconViewHolderLp.width = DensityUtil.dp2px(iconDict.getIconWidth());
      ivIconViewHolderLp.height = DensityUtil.dp2px(iconDict.getIconHeight());
    }


    // Inside the text frame, position is set with RelativeLayout rules. A vertical space of "top",
    // "middle" or "bottom" picks the rule, and any other value, null included, centers the head
    // vertically.
    if (textInclude) {
      RelativeLayout.LayoutParams itemRlParam = (RelativeLayout.LayoutParams) ivIconViewHolderLp;
      itemRlParam.setMargins(
          DensityUtil.dp2px(iconDict.getHorizontalLeftSpace()),
          0,
          DensityUtil.dp2px(iconDict.getHorizontalRightSpace()),
          0);
      String verticalSpace = iconDict.getVerticalSpace();
      if ("top".equals(verticalSpace)) {
        itemRlParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      } else if ("middle".equals(verticalSpace)) {
        itemRlParam.addRule(RelativeLayout.CENTER_VERTICAL);
      } else if ("bottom".equals(verticalSpace)) {
        itemRlParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      } else {
        itemRlParam.addRule(RelativeLayout.CENTER_VERTICAL);
      }
    } else {
      // Outside the frame, the same choice is made with LinearLayout gravity instead of rules.
      LinearLayout.LayoutParams itemLlParam = (LinearLayoutCompat.LayoutParams) ivIconViewHolderLp;
      itemLlParam.setMargins(
          DensityUtil.dp2px(iconDict.getHorizontalLeftSpace()),
          0,
          DensityUtil.dp2px(iconDict.getHorizontalRightSpace()),
          0);
      String verticalSpace = iconDict.getVerticalSpace();
      if ("top".equals(verticalSpace)) {
        itemLlParam.gravity = Gravity.TOP;
      } else if ("middle".equals(verticalSpace)) {
        itemLlParam.gravity = Gravity.CENTER_VERTICAL;
      } else if ("bottom".equals(verticalSpace)) {
        itemLlParam.gravity = Gravity.BOTTOM;
      } else {
        itemLlParam.gravity = Gravity.CENTER_VERTICAL;
      }
    }

    // Reassigning the container params applies its new size, margins and vertical alignment.
    iconViewHolder.setLayoutParams(ivIconViewHolderLp);

    ivIconLp.width = DensityUtil.dp2px(iconDict.getIconWidth());
    ivIconLp.height = DensityUtil.dp2px(iconDict.getIconHeight());


    // Head mode shows the user's head and, if present, their headwear. Icon mode shows the
    // configured icon and hides the headwear. A null payloadUser in head mode loads nothing and
    // leaves the headwear as it was.
    if (showHead) {
      if (payloadUser != null) {
        String head = payloadUser.getHead();
        if (!TextUtils.isEmpty(head)) {
          GlideLoader.loadWithPlaceholder(mContext, head, ivIcon);
        }
        String headwearUrl = payloadUser.getHeadwearUrl();
        if (!TextUtils.isEmpty(headwearUrl)) {
          //挂件
          GlideLoader.loadWithPlaceholder(mContext, headwearUrl, holder.ivUserHeadwear);
          holder.ivUserHeadwear.setVisibility(View.VISIBLE);
        } else {
          holder.ivUserHeadwear.setVisibility(View.INVISIBLE);
        }
      }
    } else {
      GlideLoader.loadWithPlaceholder(mContext, iconDict.getIconUrl(), ivIcon);
      holder.ivUserHeadwear.setVisibility(View.INVISIBLE);
    }


    // The border color must be a string Color.parseColor accepts, or it throws
    // IllegalArgumentException and the bind aborts. isCircle receives showHead, and the corner
    // radius is set in both modes.
    ivIcon.setBorderColor(Color.parseColor(iconDict.getIconBorderColor()));
    ivIcon.setBorderWidth(DensityUtil.dp2px(iconDict.getIconBorderWidth()));
    ivIcon.isCircle(showHead);

    ivIcon.setCornerRadius(DensityUtil.dp2px(iconDict.getIconRadius()));
    ivIcon.setLayoutParams(ivIconLp);
  }

  /**
   * Renders the content with Html.fromHtml directly, so unlike setHtmlContent there is no image
   * getter, no null-to-empty mapping and no exception catch. Taps open the gift panel through
   * showGift when a listener is set.
   */
  private void onBindGiftTipViewHolder(@NonNull final PubGiftTipViewHolder holder, PayloadWrapper payloadWrapper) {

    holder.textTv.setTextSize(fontSize);
    holder.textTv.setText(Html.fromHtml(payloadWrapper.getContentShow()));

    holder.contentLl.setOnClickListener((v -> {
      if (listOperationListener != null) {
        listOperationListener.showGift();
      }

    }));
  }

  /**
   * Title rows go through setHtmlContent, so embedded images load at 14dp and are drawn as
   * StickerSpans.
   */
  private void onBindTitleViewHolder(@NonNull final PubTitleViewHolder holder, PayloadWrapper wrapper) {

    holder.textTv.setTextSize(fontSize);

    setHtmlContent(holder.textTv, wrapper.getContentShow());
  }

  /**
   * MVP and PK begin/end rows render plain Html.fromHtml with no image getter, and no tap handler
   * is attached.
   */
  private void onBindTitleMVPViewHolder(@NonNull final PubTitleViewMVPHolder holder, PayloadWrapper wrapper) {

    holder.textTv.setTextSize(fontSize);
    holder.textTv.setText(Html.fromHtml(wrapper.getContentShow()));
  }

  /**
   * PK tip rows hand the tapped LivePKInvite to showPKDialog. The payload is cast only at tap
   * time, so a wrong payload class throws when the row is tapped, not when it is bound.
   */
  private void onBindPKTipViewHolder(@NonNull final PubPKTipViewHolder holder, PayloadWrapper wrapper) {

    holder.textTv.setTextSize(fontSize);

    setHtmlContent(holder.textTv, wrapper.getContentShow());

    holder.contentLl.setOnClickListener((v -> {
      final LivePKInvite livePKInvite = ((LivePKInvite) wrapper.getPayload());
      livePKInvite.getUser().getUid();

      if (listOperationListener != null) {
        listOperationListener.showPKDialog(livePKInvite);
      }

    }));
  }


  /**
   * Binds announcement rows whose look depends on the payload type. Each case picks a background
   * drawable, an optional top badge image and whether the sender avatar shows. All badges and
   * corner images are hidden first because a holder can be reused for a different type.
   */
  private void onBindVipViewHolder(final PubTextBackgroundViewHolder holder, PayloadWrapper wrapper) {

    final PayloadType payloadType = wrapper.getPayloadType();
    holder.textTv.setTextSize(fontSize);
    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
    holder.ivRedPacketTop.setVisibility(View.GONE);
    holder.ivVipTop.setVisibility(View.GONE);
    holder.ivVipBottom.setVisibility(View.GONE);
    holder.ivIcTrueLove.setVisibility(View.GONE);
    holder.ivTopLeft.setVisibility(View.GONE);
    holder.ivBottomRight.setVisibility(View.GONE);
    // These casts require textTv and contentLl to have LinearLayoutCompat parents in
    // item_pub_text_background.
    LinearLayout.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) holder.textTv.getLayoutParams();
    LinearLayout.LayoutParams contentLlLayoutParams = (LinearLayoutCompat.LayoutParams) holder.contentLl.getLayoutParams();
    contentLlLayoutParams.setMargins(0, 0, 0, 0);
    // A null payload type throws NullPointerException here as well. Types with no case keep the
    // reset state and the default bubble.
    switch (payloadType) {
      // When there is a sender, the bubble follows the same guard, VIP, default order as chat
      // rows. Without a sender, style 1 gets its own background and padding, while any other style
      // shows the prize image on the default bubble.
      case LIVE_CLICK_SYS:
        LiveText liveText = (LiveText) wrapper.getPayload();
        if (liveText.getUser() != null) {
          holder.userPortraitLayout.setVisibility(View.VISIBLE);
          holder.prizeImage.setVisibility(View.GONE);
          if (liveText.getUser().getGuard() > 0) {
            layoutParams.setMargins(5, 5, 5, 10);
            holder.textTv.setLayoutParams(layoutParams);
            contentLlLayoutParams.setMargins(3, 1, 3, 3);
            holder.ivTopLeft.setVisibility(View.VISIBLE);
            holder.ivBottomRight.setVisibility(View.VISIBLE);
            VipResourceUtils.setGuardLiveBg(liveText.getUser().getGuard(), holder.contentLl);
          } else if (TextUtils.isEmpty(liveText.getUser().getVipLevel())) {
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
          } else {
            holder.textTv.setLayoutParams(layoutParams);
            VipResourceUtils.setVipLiveBg(liveText.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
          }

          if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
            GlideLoader.loadWithPlaceholder(
                mContext,
                liveText.getUser().getHeadwearUrl(),
                holder.headwear);
            holder.headwear.setVisibility(View.VISIBLE);
          } else
            holder.headwear.setVisibility(View.INVISIBLE);


          if (!TextUtils.isEmpty(liveText.getUser().getAvatar())) {
            GlideLoader.loadCircleAvatar(
                mContext,
                liveText.getUser().getAvatar(),
                holder.userPortrait);
          }

        } else {
          //如果user不存在 拿style值判断背景样式 1是独有样式 其他是统一样式
          holder.userPortraitLayout.setVisibility(View.GONE);
          if (liveText.getStyle() == 1) {
            holder.prizeImage.setVisibility(View.GONE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_99bd3904_8));
            // These inner breaks leave the switch exactly as the break after the if/else would, so
            // the outcome is the same either way.
            break;
          } else {
            holder.prizeImage.setVisibility(View.VISIBLE);
            break;
          }
        }
        break;
      // Lucky red packet announcements always show the red packet badge and the same background,
      // whether or not there is a sender.
      case LIVE_LUCKY_REDPACK_SYS://拼手气红包
        //红包
        holder.ivRedPacketTop.setImageResource(R.drawable.lucky_red_packet);
        holder.ivRedPacketTop.setVisibility(View.VISIBLE);
        liveText = (LiveText) wrapper.getPayload();
        if (liveText.getUser() != null) {
          holder.userPortraitLayout.setVisibility(View.VISIBLE);
          holder.prizeImage.setVisibility(View.GONE);
          holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_99df4a45_8));
          if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
            GlideLoader.loadWithPlaceholder(
                mContext,
                liveText.getUser().getHeadwearUrl(),
                holder.headwear);
            holder.headwear.setVisibility(View.VISIBLE);
          } else
            holder.headwear.setVisibility(View.INVISIBLE);

          if (!TextUtils.isEmpty(liveText.getUser().getAvatar())) {
            GlideLoader.loadCircleAvatar(mContext, liveText.getUser().getAvatar(), holder.userPortrait);
          }
        } else {
          holder.userPortraitLayout.setVisibility(View.GONE);
          if (liveText.getStyle() == 1) {
            holder.prizeImage.setVisibility(View.GONE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_99df4a45_8));
            break;
          } else {
            holder.prizeImage.setVisibility(View.GONE);
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_99df4a45_8));
            break;
          }
        }
        break;
      // In winning announcements, the lucky box badge is set after the sender check, so it shows
      // in both branches.
      case LIVE_WINNING_BULLETIN://抽奖中奖提醒
        liveText = (LiveText) wrapper.getPayload();
        if (liveText.getUser() != null) {
          holder.userPortraitLayout.setVisibility(View.VISIBLE);
          holder.prizeImage.setVisibility(View.GONE);
          holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_993866d9_8));
          if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
            GlideLoader.loadWithPlaceholder(
                mContext,
                liveText.getUser().getHeadwearUrl(),
                holder.headwear);
            holder.headwear.setVisibility(View.VISIBLE);
          } else
            holder.headwear.setVisibility(View.INVISIBLE);

          if (!TextUtils.isEmpty(liveText.getUser().getAvatar())) {
            GlideLoader.loadCircleAvatar(mContext, liveText.getUser().getAvatar(), holder.userPortrait);
          }
        } else {
          holder.userPortraitLayout.setVisibility(View.GONE);
          if (liveText.getStyle() == 1) {
            holder.prizeImage.setVisibility(View.GONE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_993866d9_8));
          } else {
            holder.prizeImage.setVisibility(View.GONE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_993866d9_8));
          }

        }
        //中奖提醒
        holder.ivRedPacketTop.setImageResource(R.drawable.ic_luck_box);
        holder.ivRedPacketTop.setVisibility(View.VISIBLE);

        break;
      // In luck gift announcements, the badge image is chosen before the sender check and made
      // visible in both branches.
      case LIVE_LUCK_GIFT_BULLETIN://幸运礼物中奖提醒
        liveText = (LiveText) wrapper.getPayload();
        holder.ivRedPacketTop.setImageResource(R.drawable.icon_red_packet_top);
        if (liveText.getUser() != null) {
          holder.userPortraitLayout.setVisibility(View.VISIBLE);
          holder.prizeImage.setVisibility(View.GONE);
          holder.ivRedPacketTop.setVisibility(View.VISIBLE);
          holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_99c71929_8));
          if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
            GlideLoader.loadWithPlaceholder(
                mContext,
                liveText.getUser().getHeadwearUrl(),
                holder.headwear);
            holder.headwear.setVisibility(View.VISIBLE);
          } else
            holder.headwear.setVisibility(View.INVISIBLE);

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

        break;
      // The five-star and lucky-star cases share one body. Only LIVE_LUCK_STAR_BULLETIN shows the
      // star badge, so the five-star variant keeps the badge hidden by the reset.
      case LIVE_LUCK_STAR_FIVE_BULLETIN://五星礼物中奖提醒
      case LIVE_LUCK_STAR_BULLETIN://幸运星礼物中奖提醒
        liveText = (LiveText) wrapper.getPayload();
        if (payloadType == PayloadType.LIVE_LUCK_STAR_BULLETIN) {
          holder.ivRedPacketTop.setImageResource(R.drawable.super_lucky_star);
          holder.ivRedPacketTop.setVisibility(View.VISIBLE);
        }
        if (liveText.getUser() != null) {
          holder.userPortraitLayout.setVisibility(View.VISIBLE);
          holder.prizeImage.setVisibility(View.GONE);
          holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_9937a1d8_8));
          if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
            GlideLoader.loadWithPlaceholder(
                mContext,
                liveText.getUser().getHeadwearUrl(),
                holder.headwear);
            holder.headwear.setVisibility(View.VISIBLE);
          } else
            holder.headwear.setVisibility(View.INVISIBLE);

          if (!TextUtils.isEmpty(liveText.getUser().getAvatar())) {
            GlideLoader.loadCircleAvatar(mContext, liveText.getUser().getAvatar(), holder.userPortrait);
          }
        } else {
          holder.userPortraitLayout.setVisibility(View.GONE);
          //图标隐藏
          holder.prizeImage.setVisibility(View.GONE);
          holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
          holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_9937a1d8_8));
          break;
        }
        break;
      case LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN://直播任务盲盒
        liveText = (LiveText) wrapper.getPayload();
        if (liveText.getUser() != null) {
          holder.userPortraitLayout.setVisibility(View.VISIBLE);
          holder.prizeImage.setVisibility(View.GONE);
          holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_ef37ff_8109ba_8));
          if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
            GlideLoader.loadWithPlaceholder(
                mContext,
                liveText.getUser().getHeadwearUrl(),
                holder.headwear);
            holder.headwear.setVisibility(View.VISIBLE);
          } else
            holder.headwear.setVisibility(View.INVISIBLE);

          if (!TextUtils.isEmpty(liveText.getUser().getAvatar())) {
            GlideLoader.loadCircleAvatar(mContext, liveText.getUser().getAvatar(), holder.userPortrait);
          }
        } else {
          holder.userPortraitLayout.setVisibility(View.GONE);
          holder.prizeImage.setVisibility(View.GONE);
          holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
          holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_ef37ff_8109ba_8));
        }
        //直播任务盲盒开出图标
        holder.ivRedPacketTop.setImageResource(R.drawable.ic_task_blind);
        holder.ivRedPacketTop.setVisibility(View.VISIBLE);
        break;
      case LIVE_WISH_REACH_THE_STANDARD_BULLETIN1://主播盲盒开出
        liveText = (LiveText) wrapper.getPayload();
        if (liveText.getUser() != null) {
          holder.userPortraitLayout.setVisibility(View.VISIBLE);
          holder.prizeImage.setVisibility(View.GONE);
          holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_102ac7_334def_8));
          if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
            GlideLoader.loadWithPlaceholder(
                mContext,
                liveText.getUser().getHeadwearUrl(),
                holder.headwear);
            holder.headwear.setVisibility(View.VISIBLE);
          } else
            holder.headwear.setVisibility(View.INVISIBLE);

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


        break;
      // Guard purchase rows use a LiveGuard payload and never show an avatar. A positive guard
      // code adds the guard margins and background. In both cases the guard corner images are
      // shown.
      case LIVE_GUARD_BUY_BULLETIN://购买守护
        LiveGuard liveGuard = (LiveGuard) wrapper.getPayload();
        holder.userPortraitLayout.setVisibility(View.GONE);
        holder.prizeImage.setVisibility(View.GONE);
        holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
        if (liveGuard.getGuardCode() > 0) {
          layoutParams.setMargins(5, 5, 5, 10);
          holder.textTv.setLayoutParams(layoutParams);
          contentLlLayoutParams.setMargins(3, 1, 3, 3);
          holder.ivTopLeft.setVisibility(View.VISIBLE);
          holder.ivBottomRight.setVisibility(View.VISIBLE);

          VipResourceUtils.setGuardLiveBg(liveGuard.getGuardCode(), holder.contentLl);
        } else {
          holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
        }
        //普通守护
        holder.ivTopLeft.setVisibility(View.VISIBLE);
        holder.ivBottomRight.setVisibility(View.VISIBLE);
        holder.ivTopLeft.setImageResource(R.drawable.ic_guard_top);
        holder.ivBottomRight.setImageResource(R.drawable.ic_guard_bottom);
        break;
      // Fan group rows show the heart icon on a fixed background, with the same text margins that
      // guard rows use.
      case LIVE_FANS_GROUP_BULLETIN://粉丝团
        holder.ivIcTrueLove.setVisibility(View.VISIBLE);
        holder.ivIcTrueLove.setImageResource(R.drawable.ic_true_love);
        holder.userPortraitLayout.setVisibility(View.GONE);
        holder.prizeImage.setVisibility(View.GONE);
        holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
        layoutParams.setMargins(5, 5, 5, 10);
        holder.textTv.setLayoutParams(layoutParams);
        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_80e63c60_80de2f8f_8));
        break;
      case LIVE_LUCKY_REDPACK_REWARD://拼手气红包奖励
        //红包
        holder.ivRedPacketTop.setImageResource(R.drawable.lucky_red_packet);
        holder.ivRedPacketTop.setVisibility(View.VISIBLE);
        holder.userPortraitLayout.setVisibility(View.GONE);
        holder.prizeImage.setVisibility(View.GONE);
        holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_99df4a45_8));
        break;
      // Personal wish rows show the sender avatar. The VIP styling may run, but contentLl ends
      // with the fixed wish background, and both the VIP images and the guard corner images end
      // hidden.
      case LIVE_USER_ACTIVATION_WISH://个人心愿
        LiveHostText liveHostText = (LiveHostText) wrapper.getPayload();
        holder.userPortraitLayout.setVisibility(View.VISIBLE);
        holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
        if (!TextUtils.isEmpty(liveHostText.getUser().getHeadwearUrl())) {
          GlideLoader.loadWithPlaceholder(
              mContext,
              liveHostText.getUser().getHeadwearUrl(),
              holder.headwear);
          holder.headwear.setVisibility(View.VISIBLE);
        } else
          holder.headwear.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(liveHostText.getUser().getAvatar())) {
          GlideLoader.loadCircleAvatar(
              mContext,
              liveHostText.getUser().getAvatar(),
              holder.userPortrait);
        }
        if (liveHostText.getUser().getGuard() > 0) {
          holder.textTv.setLayoutParams(layoutParams);
        } else if (!TextUtils.isEmpty(liveHostText.getUser().getVipLevel())) {
          VipResourceUtils.setVipLiveBg(liveHostText.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
          holder.ivVipTop.setVisibility(View.GONE);
          holder.ivVipBottom.setVisibility(View.GONE);
        }
        holder.ivTopLeft.setVisibility(View.GONE);
        holder.ivBottomRight.setVisibility(View.GONE);
        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_102ac7_334def_8));

        break;
      // Wish pool rows show only the wish badge, on a fixed background and without an avatar.
      case WISH_POOL_GIFT_BULLETIN://幸运心愿
        holder.ivRedPacketTop.setVisibility(View.GONE);
        holder.userPortraitLayout.setVisibility(View.GONE);
        holder.prizeImage.setVisibility(View.GONE);
        holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
        holder.ivRedPacketTop.setImageResource(R.drawable.ic_wish_blind);
        holder.ivRedPacketTop.setVisibility(View.VISIBLE);
        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                R.drawable.bg_4533b6_4f3bc5_8));
        break;
    }

    // Renders the HTML with the default 14dp image height.
    setHtmlContent(holder.textTv, wrapper.getContentShow());

    // Taps are routed by payload type. LIVE_CLICK_SYS opens the gift panel. Reward rows pass the
    // red packet id. The other listed types pass the payload's getPopoUrl value together with the
    // type. Each branch's cast must match the payload class that type carries.
    holder.contentLl.setOnClickListener((v -> {
      if (payloadType == PayloadType.LIVE_CLICK_SYS) {
        if (listOperationListener != null)
          listOperationListener.showGift();
      } else if (payloadType == PayloadType.LIVE_LUCKY_REDPACK_SYS ||
          payloadType == PayloadType.LIVE_LUCK_GIFT_BULLETIN ||
          payloadType == PayloadType.LIVE_LUCK_STAR_BULLETIN ||
          payloadType == PayloadType.LIVE_LUCK_STAR_FIVE_BULLETIN ||
          payloadType == PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN ||
          payloadType == PayloadType.LIVE_WISH_REACH_THE_STANDARD_BULLETIN1) {
        if (mTextClickListener != null) {
          LiveText liveText = (LiveText) wrapper.getPayload();
          if (liveText != null) {
            mTextClickListener.onTextClick(liveText.getPopoUrl(), payloadType);
          }
        }
      } else if (payloadType == PayloadType.LIVE_WINNING_BULLETIN) {
        if (mTextClickListener != null) {
          LiveText liveText = (LiveText) wrapper.getPayload();
          if (liveText != null) {
            mTextClickListener.onTextClick(liveText.getPopoUrl(), payloadType);
          }
        }
      } else if (payloadType == PayloadType.LIVE_GUARD_BUY_BULLETIN || payloadType == PayloadType.LIVE_FANS_GROUP_BULLETIN) {
        if (mTextClickListener != null) {
          LiveGuard liveGuard = (LiveGuard) wrapper.getPayload();
          if (liveGuard != null) {
            mTextClickListener.onTextClick(liveGuard.getPopoUrl(), payloadType);
          }
        }
      } else if (payloadType == PayloadType.LIVE_LUCKY_REDPACK_REWARD) {
        if (mTextClickListener != null) {
          LiveRedPacketReward liveRedPacketReward = (LiveRedPacketReward) wrapper.getPayload();
          if (liveRedPacketReward != null) {
            mTextClickListener.onSeeRedPacketReward(liveRedPacketReward.getRedPackId());
          }
        }
      } else if (payloadType == PayloadType.LIVE_USER_ACTIVATION_WISH) {
        final LiveHostText liveHostText = (LiveHostText) wrapper.getPayload();
        if (liveHostText != null) {
          mTextClickListener.onTextClick(liveHostText.getPopoUrl(), payloadType);
        }
      } else if (payloadType == PayloadType.WISH_POOL_GIFT_BULLETIN) {
        final LiveWishText liveWishText = (LiveWishText) wrapper.getPayload();
        if (liveWishText != null) {
          mTextClickListener.onTextClick(liveWishText.getPopoUrl(), payloadType);
        }
      }
    }));

    // Applies the bubble margins chosen above, either the zero reset or the guard margins.
    holder.contentLl.setLayoutParams(contentLlLayoutParams);

  }

  public void setListener(OnUserClickListener listener) {
    mListener = listener;
  }

  /**
   * Uses 14dp as the image height for rows that have no configured height.
   */
  private void setHtmlContent(final TextView tv, String html) {
    setHtmlContent(tv, html, 14);
  }

  /**
   * Converts HTML with images fetched by HtmlImageGetter at the given dp height, then replaces
   * every ImageSpan with a StickerSpan over the same range. A null html string renders as empty
   * text.
   */
  private void setHtmlContent(final TextView tv, String html, int textConfigImageHeight) {
    HtmlImageGetter imageGetter = new HtmlImageGetter(tv, DensityUtil.dp2px(textConfigImageHeight));
    try {
      Spanned spanned = Html.fromHtml(html == null ? "" : html, imageGetter, null);
      // The replacement needs a mutable result. If Html.fromHtml returns another Spanned type, the
      // ImageSpans are kept as they are.
      if (spanned instanceof SpannableStringBuilder) {
        int length = spanned.length();
        ImageSpan[] spans = spanned.getSpans(0, length, ImageSpan.class);
        // getSpans returns an array, so removing spans inside the loop does not change what the
        // loop visits.
        for (ImageSpan span : spans) {
          int spanStart = spanned.getSpanStart(span);
          int spanEnd = spanned.getSpanEnd(span);
          Drawable drawable = span.getDrawable();
          // The new span is set before the old one is removed and covers exactly the same start
          // and end.
          StickerSpan newSpan = new StickerSpan(drawable, 1);
          ((SpannableStringBuilder) spanned).setSpan(newSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
          ((SpannableStringBuilder) spanned).removeSpan(span);
        }
      }
      // The line spacing call adds 4 pixels to each line on top of the normal line height.
      tv.setText(spanned);
      //设置 行间距
      tv.setLineSpacing(4.0f, 1.0f);
      tv.setGravity(Gravity.CENTER_VERTICAL);

    } catch (Exception e) {
      // Any parse or span failure is only logged. If it happens before setText, the TextView keeps
      // its previous text.
      e.printStackTrace();
    }

  }

  /**
   * Does not notify, so rows already bound keep the old size until they are rebound.
   */
  public void setFontSize(int fontSize) {
    this.fontSize = fontSize;
  }

  /**
   * Returns the live backing list. Changing it directly bypasses the adapter's notify calls.
   */
  public List<PayloadWrapper> getDatas() {
    return mWrappers;
  }

  public void setListOperationListener(ListOperationListener listener) {
    this.listOperationListener = listener;
  }


  /**
   * Row action callbacks. follow comes from follow rows; showGift comes from gift tip,
   * LIVE_CLICK_SYS and LIVE_TIPS rows; showPKDialog comes from PK tip rows.
   */
  public interface ListOperationListener {
    void follow();

    void showGift();

    void showPKDialog(LivePKInvite livePKInvite);
  }


  /**
   * Linear search that returns the first config whose viewType equals the given name. It returns
   * null when the configs are missing or nothing matches, and a duplicate entry after the first is
   * never used.
   */
  private PubViewTypeInfo fetchPubConfigByViewType(String viewType) {
    if (mPubViewTypeInfos == null || mPubViewTypeInfos.size() == 0 || TextUtils.isEmpty(viewType)) {
      return null;
    }

    for (int i = 0; i < mPubViewTypeInfos.size(); i++) {
      PubViewTypeInfo pubViewTypeInfo = mPubViewTypeInfos.get(i);
      String viewType2 = pubViewTypeInfo.getViewType();
      if (viewType.equals(viewType2)) {
        return pubViewTypeInfo;
      }
    }
    return null;
  }

  /**
   * Same first-match linear search over a config's text pieces, keyed by message content type.
   */
  private PubViewTypeInfo.TextSort fetchMsgContentConfigByType(List<PubViewTypeInfo.TextSort> textSortList, String type) {
    if (textSortList == null || textSortList.size() == 0 || TextUtils.isEmpty(type)) {
      return null;
    }
    for (int i = 0; i < textSortList.size(); i++) {
      PubViewTypeInfo.TextSort textSort = textSortList.get(i);
      String textSortType = textSort.getType();
      if (type.equals(textSortType)) {
        return textSort;
      }
    }
    return null;
  }


  /**
   * 设置背景
   */
  private GradientDrawable generateShape(List<String> backgroundFill, double backgroundAlpha,
                                         PubViewTypeInfo.BorderRadius borderRadius,
                                         int borderWidth, String borderColor) {
    // Without fill colors, the background is a single color_black_59 with 8dp corners, and the
    // alpha, radius and border settings are ignored.
    if (backgroundFill == null || backgroundFill.size() == 0) {
      GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
          new int[]{ContextCompat.getColor(mContext, R.color.color_black_59)});
      gradientDrawable.setCornerRadius(DensityUtil.dp2px(8));
      return gradientDrawable;
    }

    // Alpha is scaled by 100 before conversion, so 0.6 becomes 60, and ColorUtils.RGB2String turns
    // that into the text that replaces each '#'. The rewritten strings must still parse with
    // Color.parseColor, or it throws IllegalArgumentException.
    int[] colors = new int[backgroundFill.size()];
    //设置透明度
    String backgroundAlphaString = ColorUtils.RGB2String((int) (backgroundAlpha * 100D));

    for (int i = 0; i < backgroundFill.size(); i++) {
      String s = backgroundFill.get(i);
      //#FF00f5ff 格式
      s = s.replaceAll("#", backgroundAlphaString);
      int parseColor = Color.parseColor(s);
      colors[i] = parseColor;
    }
    // RIGHT_LEFT places the first fill color at the right edge and the last one at the left edge.
    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);

    if (borderRadius != null) {
      // setCornerRadii takes x and y radius pairs clockwise from the top-left corner, so each
      // configured value is repeated to give that corner equal radii.
      gd.setCornerRadii(new float[]{
          DensityUtil.dp2px(borderRadius.getLeftTop()),
          DensityUtil.dp2px(borderRadius.getLeftTop()),

          DensityUtil.dp2px(borderRadius.getRightTop()),
          DensityUtil.dp2px(borderRadius.getRightTop()),

          DensityUtil.dp2px(borderRadius.getRightBottom()),
          DensityUtil.dp2px(borderRadius.getRightBottom()),

          DensityUtil.dp2px(borderRadius.getLeftBottom()),
          DensityUtil.dp2px(borderRadius.getLeftBottom()),
      });

    }
    // The stroke is always applied. A borderColor that Color.parseColor rejects throws here and
    // aborts the bind.
    gd.setStroke(DensityUtil.dp2px(borderWidth), Color.parseColor(borderColor));


    return gd;
  }

  public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
    this.mTextClickListener = onTextClickListener;
  }

  /**
   * onTextClick receives the payload's getPopoUrl value with its payload type.
   * onSeeRedPacketReward receives the red packet id from reward rows.
   */
  public interface OnTextClickListener {
    void onTextClick(String url, PayloadType payloadType);

    void onSeeRedPacketReward(long redPackId);
  }


}
