package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * A list of texts, one a row, each in the row layout's text view; all rows take one text colour
 * once it is set.
 */
public class TextListAdapter<T> extends ArrayAdapter<T> {
    private final int mTextViewResourceId;
    private Integer mTextColor;

    public TextListAdapter(Context context, int resource, int textViewResourceId, T[] objects) {
        super(context, resource, textViewResourceId, objects);
        mTextViewResourceId = textViewResourceId;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (mTextColor != null) {
            ((TextView) view.findViewById(mTextViewResourceId)).setTextColor(mTextColor);
        }
        return view;
    }
}
