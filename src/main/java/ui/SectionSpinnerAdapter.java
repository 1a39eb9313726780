package ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import uz.nirvanatv.base.api.model.Section;

/** The toolbar spinner's sections, each shown by its display name. */
public final class SectionSpinnerAdapter extends ArrayAdapter<Section> {
    public SectionSpinnerAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).displayName());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getItem(position).displayName());
        return view;
    }
}
