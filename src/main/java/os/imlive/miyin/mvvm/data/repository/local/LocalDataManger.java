/*
 * Exposes one shared LocalDataManger through Companion.getInstance. The instance is built on the
 * first call by LocalDataMangerFactory under a synchronized lazy holder, so concurrent first
 * callers all receive the same object.
 */
package os.imlive.miyin.mvvm.data.repository.local;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class LocalDataManger {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion() {
        }

        /**
         * Ignores the marker argument and delegates to the no-argument constructor.
         */
        public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final LocalDataManger getInstance() {
            return instance$delegate.getValue();
        }
    }

    // 线程安全的延迟单例
    public static final Lazy<LocalDataManger> instance$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, LocalDataMangerFactory.INSTANCE);
}
