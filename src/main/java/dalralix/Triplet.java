/*
 * Groups two RssPair values and a FinderPattern, and any of the three may be null. equals compares
 * all three null-safely. hashCode XORs their hashes, and toString prints the pattern's getValue in
 * place of the pattern.
 */
package dalralix;

import com.selrerio.apm.trace.core.AppMethodBeat;
import barcode.rss.FinderPattern;
import barcode.rss.RssPair;

import java.util.Objects;

final class Triplet {
    private final RssPair first;
    private final RssPair second;
    private final FinderPattern third;

    Triplet(RssPair first, RssPair second, FinderPattern third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        AppMethodBeat.x(96706);
        if (!(o instanceof Triplet)) {
            AppMethodBeat.B(96706);
            return false;
        }
        Triplet that = (Triplet) o;
        if (Objects.equals(first, that.first) &&
                Objects.equals(second, that.second) &&
                Objects.equals(third, that.third)) {
            AppMethodBeat.B(96706);
            return true;
        }

        AppMethodBeat.B(96706);
        return false;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.x(96708);
        // A null field adds 0. Because XOR is symmetric, swapping first and second gives the same
        // hash even though equals then fails.
        int hashCode = Objects.hashCode(first) ^ Objects.hashCode(second) ^ Objects.hashCode(third);
        AppMethodBeat.B(96708);
        return hashCode;
    }

    @Override
    public String toString() {
        AppMethodBeat.x(96704);
        // Prints "null" when the pattern is absent, so getValue is never called on null.
        String result = "[ " + first + " , " + second + " : " +
                (third == null ? "null" : third.getValue()) + " ]";
        AppMethodBeat.B(96704);
        return result;
    }

    FinderPattern getThird() {
        return third;
    }

    RssPair getFirst() {
        return first;
    }

    RssPair getSecond() {
        return second;
    }

    /**
     * BitPacker uses the same test, through getSecond() != null, to decide whether to write a
     * field.
     */
    boolean isSecondNull() {
        return second == null;
    }
}
