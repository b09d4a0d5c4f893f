package androidx.databinding;

/**
 * The component DataBindingUtil and the bindings pass around. Every binding adapter of the app is
 * static, so it has nothing to provide.
 */
public interface DataBindingComponent {
}
