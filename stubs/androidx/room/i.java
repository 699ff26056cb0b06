// Stand-in for an R8-named class placed in androidx.room's package in the app's build (no library holds it):
// MoEngage's LocalDataSource hands it from getDatabaseQueryBuilder() to getUserJson(); no member of it is called.
package androidx.room;

public class i {
}
