package androidx.databinding;

/** Normally generated into the app by the data-binding compiler (empty: the app has no @BindingAdapter instance methods). */
public interface DataBindingComponent {
}
