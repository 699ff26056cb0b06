// Stand-in for Paytm PG SDK's transaction-callback holder under an older build's renamed package (f.m.a, R8 name n_2):
// b = the app's callback, which the payment screen reports to.
package f.m.a;

public final class n_2 {
    private static final n_2 INSTANCE = new n_2();

    public Object b;

    public static n_2 a() {
        return INSTANCE;
    }
}
