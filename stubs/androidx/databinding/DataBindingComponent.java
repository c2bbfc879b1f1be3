// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler
// generates for an app. The app's layouts use only static binding adapters, so the component
// carries no adapter instances.
package androidx.databinding;

public interface DataBindingComponent {
}
