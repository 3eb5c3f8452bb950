package androidx.databinding;

/**
 * The app's merged data-binding mapper, which the data-binding compiler generates and
 * DataBindingUtil instantiates. The compiler's version adds the app module's mapper
 * (com.netease.sj.DataBinderMapperImpl), which collects the libraries' mappers; that one is not
 * built yet, so this one collects the built mappers directly.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(new com.netease.nim.uikit.DataBinderMapperImpl());
        addMapper(new com.netease.ps.im.DataBinderMapperImpl());
        addMapper(new com.netease.uu.common.DataBinderMapperImpl());
    }
}
