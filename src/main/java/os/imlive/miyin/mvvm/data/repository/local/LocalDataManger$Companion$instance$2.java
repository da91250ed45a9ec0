package os.imlive.miyin.mvvm.data.repository.local;

import m.z.c.a;
import m.z.d.m_2;

/**
 * Stateless factory: one shared INSTANCE, and each invoke() builds a new LocalDataManger.
 */
public final class LocalDataManger$Companion$instance$2 extends m_2<LocalDataManger> implements a<LocalDataManger> {
    public static final LocalDataManger$Companion$instance$2 INSTANCE = new LocalDataManger$Companion$instance$2();

    public LocalDataManger$Companion$instance$2() {
        super(0);
    }

    @Override
    public final LocalDataManger invoke() {
        // Returns a fresh object per call; sharing one depends on the delegate keeping it.
        return new LocalDataManger();
    }
}
