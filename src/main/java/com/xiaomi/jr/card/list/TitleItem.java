/*
 * List row of type 0 holding a title string in its payload; getTitle casts it back to String.
 */
package com.xiaomi.jr.card.list;

import com.selrerio.apm.trace.core.AppMethodBeat;

class TitleItem extends ListItem {
    public TitleItem(String title) {
        AppMethodBeat.x(41732);
        this.payload = new ValueHolder(title);
        AppMethodBeat.B(41732);
    }

    @Override // com.xiaomi.jr.card.list.ListItem
    public int getType() {
        return 0;
    }

    public String getTitle() {
        return (String) this.payload.value;
    }
}
