/*
 * Holds connection settings (username, password, server address, client id) both as a Gson-mapped
 * JSON object and as a Room row in table im_settings.
 */
package os.imlive.miyin.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity(tableName = "im_settings")
public class IMSettings implements Serializable {
    /**
     * Fixed so Java serialization stays compatible when fields change. Editing this value makes
     * previously serialized instances unreadable.
     */
    public static final long serialVersionUID = 4791715620221797378L;

    @PrimaryKey(autoGenerate = true)
    public long mId;

    @SerializedName("pwd")
    @ColumnInfo(name = "pwd")
    public String mPwd;

    @SerializedName("username")
    @ColumnInfo(name = "username")
    public String mUsername;

    /**
     * The JSON key and the column name differ here, so renaming one does not rename the other;
     * client id is the same.
     */
    @SerializedName("serverUrl")
    @ColumnInfo(name = "server_url")
    public String mServerUrl;

    @SerializedName("clientId")
    @ColumnInfo(name = "client_id")
    public String mClientId;

    public long getId() {
        return mId;
    }

    public String getClientId() {
        return mClientId;
    }

    public String getPwd() {
        return mPwd;
    }

    public String getServerUrl() {
        return mServerUrl;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setClientId(String clientId) {
        mClientId = clientId;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setPwd(String pwd) {
        mPwd = pwd;
    }

    public void setServerUrl(String serverUrl) {
        mServerUrl = serverUrl;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

}
