/*
 * Filters phone contacts as the user types. The filter queries the contacts provider on a
 * background thread, each row shows the name above the number, and choosing a row fills the field
 * with the number.
 */
package adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

/**
 * Suggests the phone contacts whose name or number contains the typed text. Cursor columns: 0 the
 * row id, 1 the number (what the transfer page takes as the account), 2 the name.
 */
public class ContactsCursorAdapter extends CursorAdapter {
    private static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
    };

    private final Context context;

    public ContactsCursorAdapter(Context context) {
        // Starts with no cursor and no flags; rows appear only once a filter query returns a
        // cursor.
        super(context, null, 0);
        this.context = context;
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // A null constraint gives "%%", which matches every contact with a name or number; typing
        // 55 gives "%55%". A typed % or _ still acts as a LIKE wildcard.
        String like = "%" + (constraint == null ? "" : constraint.toString()) + "%";
        return context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION,
                ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ? OR "
                        + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ?",
                new String[]{like, like}, null);
    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        // Index 1 is NUMBER, following the order of PROJECTION.
        return cursor.getString(1);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(cursor.getString(2));
        ((TextView) view.findViewById(android.R.id.text2)).setText(cursor.getString(1));
    }
}
