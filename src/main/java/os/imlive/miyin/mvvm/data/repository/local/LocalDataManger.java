package os.imlive.miyin.mvvm.data.repository.local;

import m.e_2;
import m.f_2;
import m.g_2;

public final class LocalDataManger {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion() {
        }

        /**
         * The argument is ignored and only forwards to this(); the static field passes null.
         */
        public /* synthetic */ Companion(m.z.d.g_2 marker) {
            this();
        }

        public final LocalDataManger getInstance() {
            // Every call reads the same static delegate, so callers share whatever it holds.
            return instance$delegate.getValue();
        }
    }

    // 线程安全的延迟单例
    public static final e_2<LocalDataManger> instance$delegate = f_2.a(g_2.SYNCHRONIZED, LocalDataManger$Companion$instance$2.INSTANCE);
}
