// Stand-in for the old Android support library class that the served ProgressPieView (BigImageViewer's
// progress-pie indicator) links against; it is the AndroidX cache under the old name.
package android.support.v4.util;

public class LruCache<K, V> extends androidx.collection.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
