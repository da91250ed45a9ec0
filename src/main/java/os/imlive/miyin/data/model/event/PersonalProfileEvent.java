/*
 * Carries one int code; six constants, None = 0 through SignatureModified = 5, name the values.
 */
package os.imlive.miyin.data.model.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PersonalProfileEvent {

    /**
     * SOURCE retention drops this annotation at compile time, so nothing at runtime keeps type
     * within 0 to 5.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProfileTypes {
    }

    public static final int None = 0;
    public static final int UploadAvatar = 1;
    public static final int AvatarSequence = 2;
    public static final int NicknameModified = 3;
    public static final int ModifyBirthday = 4;
    public static final int SignatureModified = 5;

    /**
     * The only constructor assigns type, so this None default is always overwritten.
     */
    public int type = None;

    public PersonalProfileEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(@ProfileTypes int type) {
        this.type = type;
    }
}
