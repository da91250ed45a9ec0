/*
 * Bundles a report as a Gson body: a uid, a ReportType, a reason, free text and a content id. The
 * constructor sets all five fields and has no setters beside it.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import os.imlive.miyin.data.model.ReportType;

public class ReportParam {
    @SerializedName("uid")
    public long mUid;

    @SerializedName("type")
    public ReportType mType;

    @SerializedName("reason")
    public String mReason;

    @SerializedName("text")
    public String mText;

    @SerializedName("contentId")
    public String mContentId;

    public ReportParam(long uid, ReportType type, String reason, String text, String contentId) {
        mUid = uid;
        mType = type;
        mReason = reason;
        mText = text;
        mContentId = contentId;
    }
}
