/*
 * Orders JUnit descriptions by display name with String.compareTo, so uppercase letters sort
 * before lowercase.
 */
package test.ordering;

import java.util.Comparator;

import org.junit.runner.Description;

public class DescriptionComparator implements Comparator<Description> {

    @Override
    public int compare(Description first, Description second) {
        return first.getDisplayName().compareTo(second.getDisplayName());
    }
}
