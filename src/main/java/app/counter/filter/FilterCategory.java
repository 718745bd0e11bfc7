/*
 * Holds a single category label, read through getLabel.
 */
package app.counter.filter;

public class FilterCategory {
    private String label;

    public String getLabel() {
        return label;
    }
}
