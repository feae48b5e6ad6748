package android.databinding;

/**
 * The binding component that the data-binding compiler would write; no binding adapters need one.
 */
public interface DataBindingComponent {
}
