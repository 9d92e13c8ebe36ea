package androidx.databinding;

/**
 * The mapper DataBindingUtil starts from (the Android build generates this class): it registers
 * the app's mapper, which brings in the module mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.beltarex.bravoto.DataBinderMapperImpl());
    }
}
