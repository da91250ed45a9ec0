/*
 * Supplies the no-argument function that the lazy LocalDataManger holder runs to build its
 * instance; each invoke makes a new object.
 */
package os.imlive.miyin.mvvm.data.repository.local;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocalDataMangerFactory extends Lambda<LocalDataManger> implements Function0<LocalDataManger> {
    public static final LocalDataMangerFactory INSTANCE = new LocalDataMangerFactory();

    public LocalDataMangerFactory() {
        super(0);
    }

    @Override
    public final LocalDataManger invoke() {
        return new LocalDataManger();
    }
}
