package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates by this name: the app's own mapper, merged with those of
 * the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new is.torratia.canary.DataBinderMapperImpl());
  }
}
