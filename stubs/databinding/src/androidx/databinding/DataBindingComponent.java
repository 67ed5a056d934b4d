/*
 * Stand-in for the interface the data binding compiler generates into androidx.databinding (there
 * is no such compiler in this build). The app's binding adapters are all static, so the component
 * has no getters.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
