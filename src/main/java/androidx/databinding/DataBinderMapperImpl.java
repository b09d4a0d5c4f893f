package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name: the app's own data-binding layouts (and, through
 * its dependencies, the binding-collection adapters').
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Registers the app module's generated mapper, which resolves the bindings of its layouts.
        addMapper(new com.norbetia.mall.DataBinderMapperImpl());
    }
}
