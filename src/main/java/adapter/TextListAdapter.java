package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The dialog's list of items, each shown in the given layout's text view, in one text colour when
 * a colour is set.
 */
public class TextListAdapter<T> extends ArrayAdapter<T> {
    private final int textViewId;
    private Integer textColor;

    public TextListAdapter(Context context, int resource, int textViewResourceId, T[] items) {
        super(context, resource, textViewResourceId, items);
        this.textViewId = textViewResourceId;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (textColor != null) {
            ((TextView) view.findViewById(textViewId)).setTextColor(textColor);
        }
        return view;
    }
}
