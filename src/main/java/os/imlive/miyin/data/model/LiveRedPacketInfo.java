/*
 * Holds one chat-room red packet's state: its id, amount and amount text, count, countdown,
 * expiry, progress, status and display text. It has getters and setters but no logic of its own,
 * and any absent JSON key leaves its field at 0, false or null.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 聊天室红包礼物
 */
public class LiveRedPacketInfo {

    @SerializedName("liveRedpackId")
    public long liveRedpackId;
    /**
     * The JSON key is grabAmount, not amount. Renaming the field is harmless, but changing the
     * annotation breaks parsing.
     */
    @SerializedName("grabAmount")
    public long amount;
    @SerializedName("count")
    public int count;
    /**
     * countDown and expireTime are independent values from JSON, and nothing here derives one from
     * the other.
     */
    @SerializedName("countDown")
    public long countDown;
    @SerializedName("expireTime")
    public long expireTime;
    @SerializedName("progress")
    public int progress;
    @SerializedName("status")
    public int status;
    /**
     * This field is likewise read from grabAmountStr. It is a separate text value and is not
     * computed from amount here.
     */
    @SerializedName("grabAmountStr")
    public String amountStr;
    @SerializedName("text")
    public String text;

    public long getAmount() {
        return amount;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public int getCount() {
        return count;
    }

    public long getCountDown() {
        return countDown;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getLiveRedpackId() {
        return liveRedpackId;
    }

    public int getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setLiveRedpackId(long liveRedpackId) {
        this.liveRedpackId = liveRedpackId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }
}
