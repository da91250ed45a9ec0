/*
 * Null-tolerant emptiness checks for collections: null counts as empty, so isNotEmpty(null) is
 * false.
 */
package os.imlive.miyin.util;

import java.util.Collection;

public class EmptyUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
