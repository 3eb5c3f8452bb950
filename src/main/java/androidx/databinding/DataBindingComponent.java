package androidx.databinding;

/**
 * The app's data-binding component, as the data-binding compiler writes it: every binding
 * adapter of the app is static, so the component hands out no adapter instances.
 */
public interface DataBindingComponent {
}
