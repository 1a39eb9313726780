package app.di;

/** A fragment's component as some fragments cast it; FragmentComponentImpl is the one built. */
public abstract class FragmentComponent extends AppComponent {
    protected FragmentComponent(AppComponentImpl singletonComponent) {
        super(singletonComponent);
    }
}
