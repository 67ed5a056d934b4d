package androidx.databinding;

/**
 * The class the data binding compiler generates into androidx.databinding for the app (there is
 * no such compiler in this build, so it is written here in the generated form): DataBindingUtil
 * creates it once and asks it for the binding of each data binding layout. It merges the app's own
 * mapper (com.torroro.ishop.DataBinderMapperImpl), which also brings in the mapper of the binding
 * adapters library.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.torroro.ishop.DataBinderMapperImpl());
  }
}
