/*
 * Holds the template type and room id for a template change request; the annotations fix the JSON
 * keys to "templateType" and "unRoomId", so renaming the Java fields leaves the serialized keys
 * unchanged.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class RoomTemplateChangeParam {
    @SerializedName("templateType")
    public int templateType;
    @SerializedName("unRoomId")
    public long unRoomId;

    public RoomTemplateChangeParam(int templateType, long unRoomId) {
        this.templateType=templateType;
        this.unRoomId=unRoomId;
    }

    public final int getTemplateType() {
        return this.templateType;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
