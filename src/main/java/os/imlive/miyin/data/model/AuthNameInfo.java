/*
 * Wraps a single boolean read from the JSON key "correct". It can be read and written through the
 * public field or through its getter and setter.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthNameInfo implements Serializable {

    @SerializedName("correct")
    public boolean correct;

    public boolean getCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }
}
