/*
 * Describes one invite poster as a QR code string and an image, both filled by Gson; the img key
 * lands in shareImg.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class InviteSharePosterInfo {

    @SerializedName("qrCode")
    public String qrCode;

    @SerializedName("img")
    public String shareImg;

    public String getQrCode() {
        return qrCode;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }
}
