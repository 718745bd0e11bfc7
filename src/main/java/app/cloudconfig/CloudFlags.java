package app.cloudconfig;

public class CloudFlags {
    public static boolean flagOne = false;
    public static boolean flagTwo = false;

    public static void setFlags(boolean flagOne, boolean flagTwo) {
        CloudFlags.flagOne = flagOne;
        // Both flags are always replaced together; there is no setter for just one.
        CloudFlags.flagTwo = flagTwo;
    }
}
