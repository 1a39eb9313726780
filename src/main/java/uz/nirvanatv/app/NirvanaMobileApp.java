package uz.nirvanatv.app;

/**
 * The phone front end's application object as its companion (network.SpeedTestEngine.app) hands it
 * out; the Application that runs here is App, so this holds nothing.
 */
public final class NirvanaMobileApp {
    public static final NirvanaMobileApp INSTANCE = new NirvanaMobileApp();

    private NirvanaMobileApp() {
    }
}
