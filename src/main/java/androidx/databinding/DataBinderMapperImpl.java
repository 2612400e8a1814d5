/*
 * The data-binding entry point that turns a layout into its binding class. It delegates to the
 * mapper that its constructor registers by package name.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates at start. It registers the app's own mapper
 * (com.alvavik.municiudadano_cordoba.DataBinderMapperImpl, which also brings the base adapters'
 * mapper through collectDependencies()) by its package: MergedDataBinderMapper loads it on the
 * first layout it is asked for.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.alvavik.municiudadano_cordoba");
    }
}
