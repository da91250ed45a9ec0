/*
 * Request body holding a file name and a path, which Gson writes under the JSON keys "filename"
 * and "path".
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class FileUploadTokenParam {

    @SerializedName("filename")
    public String mFileName;

    @SerializedName("path")
    public String mPath;

    public FileUploadTokenParam(String fileName, String path) {
        mFileName = fileName;
        mPath = path;
    }
}
