package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it finds the app's data-binding layouts through the app's
 * generated mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.norbetia.mall.DataBinderMapperImpl());
  }
}
