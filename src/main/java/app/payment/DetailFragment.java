package app.payment;

/** The top-up step's base under the name TopUpFragment extends: the Hilt base that injects it. */
public abstract class DetailFragment extends InjectedCardFragment {
}
