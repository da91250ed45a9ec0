package androidx.databinding;

/**
 * The entry mapper that DataBindingUtil loads by this name: it hands binding lookups to the app's own mapper
 * (which brings in those of the libraries it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new os.imlive.miyin.DataBinderMapperImpl());
    }
}
