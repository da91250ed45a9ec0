package os.imlive.miyin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "os.imlive.miyin";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 35;
  public static final String VERSION_NAME = "1.3.52";
  public static final String PATCH_VERSION = "";
  public static final long BUILD_TIMESTAMP = 20221130L;
  public static final String BASE_URL = "https://api.service.example";
}
