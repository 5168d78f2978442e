package androidx.databinding;

/**
 * The component interface the Android Gradle plugin generates for an app with data binding. The
 * app declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
