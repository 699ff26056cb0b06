// Stand-in for firebase-messaging's GmsRpc (R8 name s; not served): the token-reply continuation
// merged into LoginTimeTokenListener only casts to it.
package com.google.firebase.messaging;

public class s {
}
