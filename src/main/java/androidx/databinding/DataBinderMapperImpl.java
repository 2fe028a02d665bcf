package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it merges the app's layout mapper (and, through its
 * dependencies, the adapters library's).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new brarero.tn.scantopayv2.DataBinderMapperImpl());
  }
}
