// Stand-in for a string helper that R8 outlined into androidx.appcompat.widget in the app's build (no
// library holds it): c(sb, x, ch) appends x and ch and returns the text.
package androidx.appcompat.widget;

public final class p1 {
    public static String c(StringBuilder sb, String text, char last) {
        sb.append(text);
        sb.append(last);
        return sb.toString();
    }
}
