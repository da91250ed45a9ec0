package os.imlive.miyin.data.model;

/**
 * An image URL with the preference key (type) under which it counts as shown once.
 */
public class UrlDao {

    public String type;
    public String url;

    public UrlDao(String type, String url) {
        this.type = type;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
