package androidx.databinding;

/**
 * The app's merged data-binding mapper, which the data-binding compiler generates and
 * DataBindingUtil instantiates: it adds the app module's mapper (com.netease.sj.DataBinderMapperImpl),
 * whose dependencies (the libraries' mappers) MergedDataBinderMapper collects.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.netease.sj.DataBinderMapperImpl());
    }
}
