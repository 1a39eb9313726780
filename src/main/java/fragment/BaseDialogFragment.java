package fragment;

/** The dialog fragment base (DialogFragment, with its members under the shrunk names) the cancel dialog extends. */
public class BaseDialogFragment extends i0.l_2 {
}
