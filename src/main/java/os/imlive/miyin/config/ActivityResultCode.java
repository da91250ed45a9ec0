package os.imlive.miyin.config;

/**
 * Request codes of startActivityForResult calls.
 */
public class ActivityResultCode {

    public static final int EDIT_NAME_BIO_REQUEST = 1001;

    public static final int SELECT_COUNTRY_REQUEST = 1002;
}
