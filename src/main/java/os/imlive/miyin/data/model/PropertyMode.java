package os.imlive.miyin.data.model;

/**
 * One kind of property (diamonds, keys, coins, ...) the account still holds, with its amount.
 */
public class PropertyMode {

    public String name;
    public long count;

    public PropertyMode(String name, int count) {
        this(name, (long) count);
    }

    public PropertyMode(String name, long count) {
        this.name = name;
        this.count = count;
    }

    public long getCount() {
        return count;
    }

    public String getName() {
        return name;
    }
}
