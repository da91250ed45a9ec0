/*
 * Holds one chat message for display and storage: the sender's profile, content fields for text,
 * image, audio, gift and system notices, and flags for say-hi and support state. parseComm is the
 * entry point that fills the common fields from an incoming PayloadWrapper. It records the payload
 * type, derives direction and state from the payload's auto say-hi flag, copies time and server
 * id, generates a local id, and then copies the sender profile. While deriving direction it also
 * decides beSupported by combining the payload flags, the sender's follow and support flags, and
 * lookups through RemoteMessageDao; knock payloads can also mark the sender's stored say-hi
 * messages as read in both message stores. Labels exist in two forms, a list and a JSON array
 * string, which setChatUser and the no-argument setLabelList convert between.
 */
package os.imlive.miyin.data.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;

import os.imlive.miyin.data.db.message.MessageDao;
import os.imlive.miyin.data.db.message.RemoteMessageDao;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.chat.ChatAudio;
import os.imlive.miyin.data.im.payload.chat.ChatImg;
import os.imlive.miyin.data.im.payload.chat.ChatText;

public class YoYoChatMsg implements Serializable {

    /**
     * Server-side message id, copied from the wrapper by parseComm.
     */
    public long msgId;
    /**
     * Set by parseComm to a fresh 32-character hex string from a random UUID, so each parse yields
     * a new local id even for the same server message.
     */
    public String localMsgId;
    public String head;
    public String headwear;
    public String name;
    public int sortIndex;
    public long uid;
    public long shortId;
    public String gender;
    public long time;
    /**
     * parseComm sets this to 1 when the payload is an auto say-hi text, image or audio message,
     * and to 0 otherwise.
     */
    public int direction;
    /**
     * JSON array text of labelList, for example ["a","b"]; setChatUser builds it and the
     * no-argument setLabelList parses it back.
     */
    public String labels;
    public List<String> labelList;
    public String noticeShowContent;
    public String content;
    public String remoteContent;
    public String image;
    public String staticImage;
    public String dynamicImage;
    public String imageLocal;
    public String audioUrl;
    public int type;
    /**
     * autoSayHiDirection sets this to 1 for auto say-hi payloads; in every other case parseComm
     * leaves it at its prior value.
     */
    public int state;
    public int seconds;
    public int unreadCount;
    /**
     * Holds a PayloadType constant name such as the one USER_TEXT.name() returns; the getter turns
     * null into an empty string.
     */
    public String payLoadType;
    public String systemYoYoUrl;
    public String systemTitle;
    public String systemContent;
    /**
     * Read and written only through setSystemButton and getSystemButton, not through a same-named
     * accessor.
     */
    public String button;
    public String giftIcon;
    public String giftTitle;
    public String giftContent;
    public String vipLevel;  //VIP等级
    public String randomResult; //视频匹配结果
    public String msgType;
    public int beSupported = 0; // 是否被我赞过 0-未赞过,1-赞过
    public boolean beUserSupported = false; // 用于临时判断作者是否赞过我 false-未赞过,true-赞过
    public boolean isFollow;
    /**
     * parseComm reads the payload's say-hi flags to decide beSupported but does not copy them into
     * this field or isAutoSayHiMsg; only the setters change them.
     */
    public boolean isSayHiMsg = false; //是否为主动打招
    public boolean isAutoSayHiMsg = false;
    public boolean isFinishExpression; //是否请求过表情
    public long age = 0;  //年龄

    public String dynamicName;
    public long dynamicTime;

    /**
     * Returns 1 only for text, image or audio payloads whose isAutoSayHiMsg is true, and in that
     * case also sets state to 1; every other case returns 0. Each recognised type first runs the
     * support check, so beSupported is settled before the return. The payload must be the class
     * matching payLoadType, or the cast throws ClassCastException; an unrecognised type changes
     * nothing and returns 0.
     */
    private int autoSayHiDirection(PayloadWrapper wrapper, String payLoadType) {

        if (PayloadType.USER_TEXT.name().equals(payLoadType)) {

            ChatText chatText = (ChatText) wrapper.getPayload();
            setBeSupported(wrapper, payLoadType, chatText.isSayHiMsg(), chatText.isAutoSayHiMsg());
            if (chatText.isAutoSayHiMsg()) {
                setState(1);
                return 1;
            }
        } else if (PayloadType.USER_IMG.name().equals(payLoadType)) {
            ChatImg chatImg = (ChatImg) wrapper.getPayload();
            setBeSupported(wrapper, payLoadType, chatImg.isSayHiMsg(), chatImg.isAutoSayHiMsg());
            if (chatImg.isAutoSayHiMsg()) {
                setState(1);
                return 1;
            }
        } else if (PayloadType.USER_AUDIO.name().equals(payLoadType)) {
            ChatAudio chatAudio = (ChatAudio) wrapper.getPayload();
            setBeSupported(wrapper, payLoadType, chatAudio.isSayHiMsg(), chatAudio.isAutoSayHiMsg());
            if (chatAudio.isAutoSayHiMsg()) {
                setState(1);
                return 1;
            }
        } else if (PayloadType.USER_KNOCK.name().equals(payLoadType)) {
            // Knock payloads carry no say-hi flags, so passing false for both sends them into the
            // knock branch of the helper.
            setBeSupported(wrapper, payLoadType, false, false);
        }
        return 0;
    }

    /**
     * Only ever raises beSupported to 1 and never lowers it, so when no condition matches the
     * field keeps its previous value, 0 on a new object. wrapper.getUser() must not be null, since
     * every branch reads from it.
     */
    private void setBeSupported(PayloadWrapper wrapper, String payLoadType, boolean isSayHiMsg, boolean isAutoSayHiMsg) {
        ChatUser chatUser = wrapper.getUser();
        // A say-hi or auto say-hi message counts as supported when the sender is followed or the
        // stored support flag for that sender is 1.
        if (isSayHiMsg || isAutoSayHiMsg) {
            if (chatUser.isFollow()) {
                setBeSupported(1);
            } else {
                if (RemoteMessageDao.getMessageBeSupported(chatUser.getId()) == 1) {
                    setBeSupported(1);
                }
            }
        } else {
            // A knock counts as supported when the sender is followed or has a stored auto or
            // say-hi message; either way the sender's auto say-hi messages are then marked read in
            // both RemoteMessageDao and MessageDao, so this path writes to storage.
            if (PayloadType.USER_KNOCK.name().equals(payLoadType)) {
                if (chatUser.isFollow()) {
                    setBeSupported(1);
                    RemoteMessageDao.setAutoSayHiMsgReaded(chatUser.getId());
                    MessageDao.setAutoSayHiMsgReaded(chatUser.getId());
                } else {
                    if (RemoteMessageDao.hasAutoOrSayHi(chatUser.getId())) {
                        setBeSupported(1);
                        RemoteMessageDao.setAutoSayHiMsgReaded(chatUser.getId());
                        MessageDao.setAutoSayHiMsgReaded(chatUser.getId());
                    }
                }
            } else {
                // For other payloads the first true check wins; the DAO lookups run only when the
                // in-memory user flags are both false.
                if (chatUser.isBeUserSupported()) {
                    setBeSupported(1);
                } else if (chatUser.isFollow()) {
                    setBeSupported(1);
                } else if (RemoteMessageDao.hasAutoOrSayHi(chatUser.getId())) {
                    setBeSupported(1);
                } else if (RemoteMessageDao.getMessageBeSupported(chatUser.getId()) == 1) {
                    setBeSupported(1);
                }
            }
        }
    }

    public int getBeSupported() {
        return beSupported;
    }

    public void setBeSupported(int beSupported) {
        this.beSupported = beSupported;
    }

    public boolean isBeUserSupported() {
        return beUserSupported;
    }

    public void setBeUserSupported(boolean beUserSupported) {
        this.beUserSupported = beUserSupported;
    }

    public boolean isSayHiMsg() {
        return isSayHiMsg;
    }

    public void setSayHiMsg(boolean sayHiMsg) {
        isSayHiMsg = sayHiMsg;
    }

    public boolean isAutoSayHiMsg() {
        return isAutoSayHiMsg;
    }

    public void setAuToSayHiMsg(boolean auToSayHiMsg) {
        isAutoSayHiMsg = auToSayHiMsg;
    }

    public String getRemoteContent() {
        return remoteContent;
    }

    public void setRemoteContent(String remoteContent) {
        this.remoteContent = remoteContent;
    }

    public void setSystemButton(String button) {
        this.button = button;
    }

    public String getStaticImage() {
        return staticImage;
    }

    public void setStaticImage(String staticImage) {
        this.staticImage = staticImage;
    }

    public String getDynamicImage() {
        return dynamicImage;
    }

    public void setDynamicImage(String dynamicImage) {
        this.dynamicImage = dynamicImage;
    }

    /**
     * Copies the sender's profile into this message; a null user leaves every field unchanged.
     */
    public void setChatUser(ChatUser chatUser) {
        if (chatUser != null) {
            setGender(chatUser.getGender());
            setHeadwear(chatUser.getHeadwearUrl());
            setHead(chatUser.getAvatar());
            // The list must be stored before the loop below, because the loop reads the labelList
            // field rather than the user.
            setLabelList(chatUser.getLabels());
            setUid(chatUser.getId());
            setName(chatUser.getName());
            setShortId(chatUser.getShortId());
            setVipLevel(chatUser.getVipLevel());
            setFollow(chatUser.isFollow());
            // Rebuilds the labels string from the new list, so ["a","b"] becomes the text
            // ["a","b"]; when the user has no labels list, labels keeps its earlier value.
            JSONArray labelArr = new JSONArray();
            if (labelList != null) {
                for (String labelStr : labelList) {
                    labelArr.put(labelStr);
                }
                setLabels(labelArr.toString());
            }
            setAge(chatUser.getAge());
        }
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public String getGiftTitle() {
        return giftTitle;
    }

    public void setGiftTitle(String giftTitle) {
        this.giftTitle = giftTitle;
    }

    public String getGiftContent() {
        return giftContent;
    }

    public void setGiftContent(String giftContent) {
        this.giftContent = giftContent;
    }

    public String getSystemTitle() {
        return systemTitle;
    }

    public void setSystemTitle(String systemTitle) {
        this.systemTitle = systemTitle;
    }

    public String getSystemButton() {
        return button;
    }

    public String getSystemContent() {
        return systemContent;
    }

    public void setSystemContent(String systemContent) {
        this.systemContent = systemContent;
    }

    public String getSystemYoYoUrl() {
        return systemYoYoUrl;
    }

    public void setSystemYoYoUrl(String systemYoYoUrl) {
        this.systemYoYoUrl = systemYoYoUrl;
    }

    /**
     * Returns an empty string instead of null, so callers can call equals on the result without a
     * null check.
     */
    public String getPayLoadType() {
        if (payLoadType == null) {
            return "";
        }
        return payLoadType;
    }

    public void setPayLoadType(String payLoadType) {
        this.payLoadType = payLoadType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getLocalMsgId() {
        return localMsgId;
    }

    /**
     * Each call replaces the id: a 36-character UUID string loses its four dashes and becomes 32
     * hex characters.
     */
    public void setLocalMsgId() {
        UUID uuid = UUID.randomUUID();
        localMsgId = uuid.toString().replace("-", "");
    }

    public void setLocalMsgId(String localId) {
        localMsgId = localId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTextInList() {
        return textInList;
    }

    public void setTextInList(String textInList) {
        this.textInList = textInList;
    }

    /**
     * Display text for the message list, read and written only through its own accessors.
     */
    public String textInList;

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNoticeShowContent() {
        return noticeShowContent;
    }

    public void setNoticeShowContent(String noticeShowContent) {
        this.noticeShowContent = noticeShowContent;
    }

    public void setImageLocal(String imageLocal) {
        this.imageLocal = imageLocal;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    /**
     * Creates and stores an empty list on first access when none is set, so items added to the
     * returned list stay on this object.
     */
    public List<String> getLabelList() {
        if (labelList == null) {
            labelList = new ArrayList<>();
        }
        return labelList;
    }

    public void setLabelList(List<String> list) {
        labelList = list;
    }

    /**
     * Parses the labels JSON string into labelList with Gson; null or empty text gives an empty
     * list, and text that is not a JSON array of strings makes Gson throw.
     */
    public void setLabelList() {
        if (TextUtils.isEmpty(labels)) {
            labelList = new ArrayList<>();
        } else {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type List<String> at runtime,
            // which Gson needs to build a list of strings.
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            labelList = gson.fromJson(labels, listType);
        }
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public long getDynamicTime() {
        return dynamicTime;
    }

    public void setDynamicTime(long dynamicTime) {
        this.dynamicTime = dynamicTime;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getRandomResult() {
        return randomResult;
    }

    public void setRandomResult(String randomResult) {
        this.randomResult = randomResult;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getHeadwear() {
        return headwear;
    }

    public void setHeadwear(String headwear) {
        this.headwear = headwear;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public long getAge() {
        return age;
    }

    public void setAge(long age) {
        this.age = age;
    }

    public long getShortId() {
        return shortId;
    }

    public void setShortId(long shortId) {
        this.shortId = shortId;
    }

    public boolean isFinishExpression() { return isFinishExpression; }

    public void setFinishExpression(boolean finishExpression) { isFinishExpression = finishExpression; }

    public String getDynamicName() {
        return dynamicName;
    }

    public void setDynamicName(String dynamicName) {
        this.dynamicName = dynamicName;
    }

    /**
     * Fills the common fields from an incoming payload. Direction must be derived before the
     * profile copy only by call order; the support check reads the user from the wrapper, not from
     * these fields. setChatUser runs last and overwrites the profile fields, including isFollow,
     * with the sender's current values.
     */
    public void parseComm(PayloadWrapper wrapper, String payLoadType) {
        setPayLoadType(payLoadType);
        setDirection(autoSayHiDirection(wrapper, payLoadType));
        setTime(wrapper.getTime());

        setMsgId(wrapper.getMsgId());
        setLocalMsgId();
        setChatUser(wrapper.getUser());
    }

    /**
     * Leaves out staticImage, dynamicImage, audioUrl, type, seconds, randomResult,
     * isFinishExpression, dynamicName, dynamicTime and textInList, so those values do not appear
     * in this text.
     */
    @Override
    public String toString() {
        return "YoYoChatMsg{" +
                "msgId=" + msgId +
                ", localMsgId='" + localMsgId + '\'' +
                ", head='" + head + '\'' +
                ", headwear='" + headwear + '\'' +
                ", name='" + name + '\'' +
                ", sortIndex=" + sortIndex +
                ", uid=" + uid +
                ", shortId=" + shortId +
                ", gender='" + gender + '\'' +
                ", time=" + time +
                ", direction=" + direction +
                ", labels='" + labels + '\'' +
                ", labelList=" + labelList +
                ", noticeShowContent='" + noticeShowContent + '\'' +
                ", content='" + content + '\'' +
                ", remoteContent='" + remoteContent + '\'' +
                ", image='" + image + '\'' +
                ", imageLocal='" + imageLocal + '\'' +
                ", isFollow=" + isFollow +
                ", state=" + state +
                ", unreadCount=" + unreadCount +
                ", payLoadType='" + payLoadType + '\'' +
                ", systemYoYoUrl='" + systemYoYoUrl + '\'' +
                ", systemTitle='" + systemTitle + '\'' +
                ", systemContent='" + systemContent + '\'' +
                ", button='" + button + '\'' +
                ", giftIcon='" + giftIcon + '\'' +
                ", giftTitle='" + giftTitle + '\'' +
                ", giftContent='" + giftContent + '\'' +
                ", vipLevel='" + vipLevel + '\'' +
                ", msgType='" + msgType + '\'' +
                ", beSupported=" + beSupported +
                ", beUserSupported=" + beUserSupported +
                ", isSayHiMsg=" + isSayHiMsg +
                ", isAutoSayHiMsg=" + isAutoSayHiMsg +
                ", age=" + age +
                '}';
    }
}
