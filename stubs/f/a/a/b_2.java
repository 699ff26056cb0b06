// Stand-in for an unidentified library's callback type under the renamed package of an older build
// (not served): LauncherActivity declares it implements d_2; nothing calls a member of it.
package f.a.a;

public class b_2 {
    public interface d_2 {
    }
}
