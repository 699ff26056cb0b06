// Stand-in for a string helper that R8 outlined into androidx.constraintlayout.core in the app's build
// (no library holds it): b(x) = a StringBuilder holding x.
package androidx.constraintlayout.core;

public final class a_2 {
    public static StringBuilder b(String text) {
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        return sb;
    }
}
