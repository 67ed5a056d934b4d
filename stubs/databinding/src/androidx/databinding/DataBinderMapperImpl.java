/*
 * Stand-in for the class the data binding compiler generates into androidx.databinding (there is
 * no such compiler in this build): DataBindingUtil creates it once and asks it for the binding of
 * each data binding layout. It merges the app's own mapper (com.torroro.ishop.DataBinderMapperImpl),
 * which also brings in the mapper of the binding adapters library.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.torroro.ishop.DataBinderMapperImpl());
  }
}
