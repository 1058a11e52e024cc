package haibison.android.underdogs;

/**
 * Stand-in for the underdogs library's annotation: marks a value that may be null.
 */
public @interface Nullable {
}
