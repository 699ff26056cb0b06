// Stand-in for androidx.databinding:databinding-runtime's DataBindingUtil under its shortened name (not
// served): a = the app's binder mapper that inflated layouts are bound through.
package androidx.databinding;

public class d {
    public static final DataBinderMapperImpl a = new DataBinderMapperImpl();
}
