/*
 * Reads an OAID string from a content provider at a fixed URI, passing "oaid" as the only
 * selection argument and taking the "value" column of the first row. A null cursor, a missing
 * column or any Throwable yields an empty string instead of an error.
 */
package com.ishumei.oaid.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class MeizuOaidProvider extends OaidProvider {
    private Context context;

    MeizuOaidProvider(Context context) {
        this.context = context;
    }

    @Override // com.ishumei.oaid.impl.OaidProvider
    public String getOaid() {
        AppMethodBeat.x(64843);
        try {
            Cursor cursor = this.context.getContentResolver().query(Uri.parse("content://com.meizu.flyme.openidsdk/"), null, null, new String[]{"oaid"}, null);
            if (cursor != null) {
                try {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex("value");
                    String oaid = columnIndex >= 0 ? cursor.getString(columnIndex) : "";
                    AppMethodBeat.B(64843);
                    return oaid;
                } finally {
                    // Closing in finally releases the cursor even when reading the row throws,
                    // before the outer catch turns that into an empty string.
                    cursor.close();
                }
            }
            AppMethodBeat.B(64843);
            return "";
        } catch (Throwable th) {
            AppMethodBeat.B(64843);
            return "";
        }
    }
}
