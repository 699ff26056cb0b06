// Stand-in for k, R8's name for firebase-sessions' event logger over the data transport (not served):
// only the type is used, in a cast.
package com.google.firebase.sessions;

public final class k {
}
