package app.di;

/**
 * What every fragment's injection reads from its component: the singleton component, under each
 * name the fragments use for it. FragmentComponentImpl is the component built.
 */
public abstract class AppComponent {
    public final AppComponentImpl singletonComponent;
    public final AppComponentImpl singletons;
    public final AppComponentImpl impl;
    public final AppComponentImpl appComponentImpl;
    public final AppComponentImpl appComponent;

    protected AppComponent(AppComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        this.singletons = singletonComponent;
        this.impl = singletonComponent;
        this.appComponentImpl = singletonComponent;
        this.appComponent = singletonComponent;
    }
}
