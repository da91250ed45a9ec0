/*
 * Holds the content type, upload link and download link that Gson reads from contentType,
 * uploadUrl and downloadUrl. The getters and setters drop the m prefix but touch the same public
 * fields.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class FileUploadToken {

    @SerializedName("contentType")
    public String mContentType;

    @SerializedName("downloadUrl")
    public String mDownloadUrl;

    @SerializedName("uploadUrl")
    public String mUploadUrl;

    public String getContentType() {
        return mContentType;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getUploadUrl() {
        return mUploadUrl;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    public void setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        mUploadUrl = uploadUrl;
    }
}
