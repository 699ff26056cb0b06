// Stand-in for firebase-appindexing's Action under the renamed package of an older build (not served).
package f.i.e.l;

public interface a extends com.google.firebase.appindexing.Action {
}
