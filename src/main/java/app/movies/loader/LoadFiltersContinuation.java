/*
 * Holds the suspended state of FilterDialogFragment.populateFirstSpinner. The saved fields keep
 * its fragment, view, spinner and string across a suspension, and label records where it stopped.
 */
package app.movies.loader;

import android.view.View;
import android.widget.Spinner;

import f5.ContinuationImpl;

public final class LoadFiltersContinuation extends ContinuationImpl {
    public FilterDialogFragment savedFragment;
    public View savedView;
    public Spinner spinner;
    public String savedValue;
    public Object result;
    public int label;
    public final FilterDialogFragment fragment;

    public LoadFiltersContinuation(FilterDialogFragment filterDialogFragment, ContinuationImpl continuation) {
        super(continuation);
        this.fragment = filterDialogFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resume, so populateFirstSpinner reads its
        // state from this object instead of from the null arguments passed here.
        this.label |= Integer.MIN_VALUE;
        return FilterDialogFragment.populateFirstSpinner(this.fragment, null, null, null, this);
    }
}
