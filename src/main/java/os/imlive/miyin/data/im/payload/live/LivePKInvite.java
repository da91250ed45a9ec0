/*
 * Holds a PK invitation payload decoded from JSON: an invite id, a text, the inviting LiveUser and
 * a popoUrl. It also carries streak icons and texts for each side, plus the icons and animation
 * used for the kill moment. The class only stores what Gson fills in and offers getters, setters
 * and a toString that prints every field for logging.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LivePKInvite {

    @SerializedName("pkId")
    public long pkId;
    @SerializedName("text")
    public String text;
    @SerializedName("user")
    public LiveUser user;
    @SerializedName("popoUrl")
    public String popoUrl;

    /**
     * Gson matches each annotation string exactly, so the keys "selfSteakAppText" and
     * "targetSteakAppText" must keep this exact spelling to keep receiving values. The Java field
     * names could change without affecting decoding.
     */
    @SerializedName("selfSteakAppText")
    public String selfSteakAppText;
    @SerializedName("selfStreakIcon")
    public String selfStreakIcon;
    @SerializedName("targetStreakIcon")
    public String targetStreakIcon;
    @SerializedName("targetSteakAppText")
    public String targetSteakAppText;

    /**
     * Each of the three kill-moment assets is null when the payload omits it, and nothing here
     * checks that they arrive together.
     */
    @SerializedName("killMomentAnimation")
    public String killMomentAnimation;
    @SerializedName("killMomentIcon")
    public String killMomentIcon;
    @SerializedName("killMomentSeatIcon")
    public String killMomentSeatIcon;


    public String getKillMomentAnimation() {
        return killMomentAnimation;
    }

    public String getKillMomentIcon() {
        return killMomentIcon;
    }

    public String getKillMomentSeatIcon() {
        return killMomentSeatIcon;
    }

    /**
     * The id is a primitive, so 0 is returned when "pkId" was absent.
     */
    public long getPkId() {
        return pkId;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public String getSelfSteakAppText() {
        return selfSteakAppText;
    }

    public String getSelfStreakIcon() {
        return selfStreakIcon;
    }

    public String getTargetSteakAppText() {
        return targetSteakAppText;
    }

    public String getTargetStreakIcon() {
        return targetStreakIcon;
    }

    public String getText() {
        return text;
    }

    public LiveUser getUser() {
        return user;
    }

    public void setKillMomentAnimation(String killMomentAnimation) {
        this.killMomentAnimation = killMomentAnimation;
    }

    public void setKillMomentIcon(String killMomentIcon) {
        this.killMomentIcon = killMomentIcon;
    }

    public void setKillMomentSeatIcon(String killMomentSeatIcon) {
        this.killMomentSeatIcon = killMomentSeatIcon;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setSelfSteakAppText(String selfSteakAppText) {
        this.selfSteakAppText = selfSteakAppText;
    }

    public void setSelfStreakIcon(String selfStreakIcon) {
        this.selfStreakIcon = selfStreakIcon;
    }

    public void setTargetSteakAppText(String targetSteakAppText) {
        this.targetSteakAppText = targetSteakAppText;
    }

    public void setTargetStreakIcon(String targetStreakIcon) {
        this.targetStreakIcon = targetStreakIcon;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(LiveUser user) {
        this.user = user;
    }

    /**
     * Strings are single-quoted and the user prints through LiveUser's toString. Null fields
     * appear as the text null rather than being skipped.
     */
    @Override
    public String toString() {
        return "LivePKInvite{" +
                "pkId=" + pkId +
                ", text='" + text + '\'' +
                ", user=" + user +
                ", popoUrl='" + popoUrl + '\'' +
                ", selfSteakAppText='" + selfSteakAppText + '\'' +
                ", selfStreakIcon='" + selfStreakIcon + '\'' +
                ", targetStreakIcon='" + targetStreakIcon + '\'' +
                ", targetSteakAppText='" + targetSteakAppText + '\'' +
                ", killMomentAnimation='" + killMomentAnimation + '\'' +
                ", killMomentIcon='" + killMomentIcon + '\'' +
                ", killMomentSeatIcon='" + killMomentSeatIcon + '\'' +
                '}';
    }
}
