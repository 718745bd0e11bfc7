/*
 * Holds a snapshot of a Triplet list together with a count and a flag. Equality and hashCode use
 * only the items and the flag, so two instances that differ only in count compare equal.
 * matchesItems compares just the list.
 */
package dalralix;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

final class EntryList {

    private final List<Triplet> items;
    private final int count;
    private final boolean flag;

    EntryList(List<Triplet> items, int count, boolean flag) {
        AppMethodBeat.x(85005);
        // The copy stops later changes to the caller's list from reaching this object. getItems
        // returns the internal copy itself, though.
        this.items = new ArrayList<>(items);
        this.count = count;
        this.flag = flag;
        AppMethodBeat.B(85005);
    }

    boolean matchesItems(List<Triplet> localItems) {
        AppMethodBeat.x(85019);
        // Equality requires the same order, and each pair is compared through Triplet.equals. The
        // count and flag are ignored.
        boolean result = this.items.equals(localItems);
        AppMethodBeat.B(85019);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        AppMethodBeat.x(85038);
        if (!(o instanceof EntryList)) {
            AppMethodBeat.B(85038);
            return false;
        }

        EntryList that = (EntryList) o;
        if (this.items.equals(that.getItems()) &&
                this.flag == that.flag) {
            AppMethodBeat.B(85038);
            return true;
        }

        AppMethodBeat.B(85038);
        return false;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.x(85043);
        // Boolean.hashCode is 1231 for true and 1237 for false. It is XORed into the list hash,
        // which matches the fields that equals compares.
        int hashCode = this.items.hashCode() ^ Boolean.valueOf(this.flag).hashCode();
        AppMethodBeat.B(85043);
        return hashCode;
    }

    @Override
    public String toString() {
        AppMethodBeat.x(85028);
        // Only the items are printed; the count and flag do not appear.
        String result = "{ " + this.items + " }";
        AppMethodBeat.B(85028);
        return result;
    }

    List<Triplet> getItems() {
        return items;
    }

    int getCount() {
        return count;
    }

}
