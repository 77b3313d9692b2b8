package anywheresoftware.b4a.keywords;

/** Stand-in for B4A's Regex keyword. */
public class Regex {
    /** Whether the whole text matches the pattern. */
    public static boolean IsMatch(String pattern, String text) {
        return java.util.regex.Pattern.matches(pattern, text);
    }
}
