package androidx.databinding;

/**
 * The component the data-binding runtime hands to every binding. The app's bindings use no
 * instance binding adapters, so it has no getters; normally the build generates this interface.
 */
public interface DataBindingComponent {
}
