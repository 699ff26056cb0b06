// Stand-in for string helpers that R8 outlined into androidx.appcompat.widget in the app's build (no
// library holds them): a(x, y) = x + y; b(sb, x, y) appends x and y and returns the text.
package androidx.appcompat.widget;

public final class j {
    public static String a(String first, String second) {
        return first + second;
    }

    public static String b(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
