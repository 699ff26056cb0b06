/*
 * Holds two untyped objects, e and f, whose meaning depends on which constructor was used; the
 * constructor also records a mode tag in d. The three pairs are a billing result with purchases, a
 * Firebase instance with its stored token, and a Context with an SdkInstance. onSuccess uses the
 * Firebase pair to notify token listeners. The other methods use the Context pair: they map cursor
 * rows to entity objects and entities to ContentValues, passing each stored string to storage
 * helper m.b when reading and m.d when writing. Casts are unchecked, so calling a method on an
 * instance from another constructor throws ClassCastException.
 */
package com.android.billingclient.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.moengage.core.internal.model.SdkInstance;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class m0 implements OnSuccessListener {
    public final Object e;
    public final Object f;
    /**
     * Mode tag, set to 0, 1 or 2 by the shown constructors. Only toString reads it; every other
     * method casts e and f without checking it.
     */
    public final int d;

    /**
     * The purchases list goes into e and the billing result into f, the reverse of the parameter
     * order.
     */
    public m0(g billingResult, ArrayList purchasesList) {
        this.d = 0;
        this.e = purchasesList;
        this.f = billingResult;
    }

    public m0(FirebaseInstanceId firebaseInstanceId, com.google.firebase.iid.q.a_2 storedToken) {
        this.d = 1;
        this.e = firebaseInstanceId;
        this.f = storedToken;
    }

    public m0(Context context, SdkInstance sdkInstance) {
        this.d = 2;
        this.e = context;
        this.f = sdkInstance;
    }

    @Override
    public final void onSuccess(Object obj) {
        FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId) this.e;
        com.google.firebase.iid.q.a_2 storedToken = (com.google.firebase.iid.q.a_2) this.f;
        com.google.firebase.iid.h result = (com.google.firebase.iid.h) obj;
        String token = result.a();
        // Listeners are notified only when there is no stored token or it differs from the new one
        if (storedToken == null || !token.equals(storedToken.a)) {
            // Reads the instance's field h as a list of listeners. Each listener receives the new
            // token string, in list order.
            for (com.google.firebase.iid.internal.a_2.a_3 listener
                    : (ArrayList<com.google.firebase.iid.internal.a_2.a_3>) firebaseInstanceId.h) {
                listener.a(token);
            }
        }
    }

    /**
     * Column 0 is the id and column 1 is JSON text. If that text is not valid JSON, JSONException
     * is thrown to the caller.
     */
    public final com.moengage.core.internal.model.database.entity.b a(Cursor cursor) throws JSONException {
        long id = cursor.getLong(0);
        Context context = (Context) this.e;
        SdkInstance sdkInstance = (SdkInstance) this.f;
        String string = cursor.getString(1);
        com.moengage.core.internal.storage.m.b(context, sdkInstance, string);
        return new com.moengage.core.internal.model.database.entity.b(id, new JSONObject(string));
    }

    /**
     * Columns 1 to 4 are the name, value, a long and a string. The constructor takes the long
     * first, ahead of the two strings.
     */
    public final com.moengage.core.internal.model.database.entity.a_2 b(Cursor cursor) {
        String string = cursor.getString(1);
        Context context = (Context) this.e;
        SdkInstance sdkInstance = (SdkInstance) this.f;
        String value = cursor.getString(2);
        com.moengage.core.internal.storage.m.b(context, (SdkInstance) sdkInstance, value);
        return new com.moengage.core.internal.model.database.entity.a_2(cursor.getLong(3), string, value, cursor.getString(4));
    }

    /**
     * Writes four columns: name, value, last_tracked_time and datatype. Only the value goes
     * through m.d.
     */
    public final ContentValues c(com.moengage.core.internal.model.database.entity.a_2 attribute) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", attribute.a);
        Context context = (Context) this.e;
        SdkInstance sdkInstance = (SdkInstance) this.f;
        String value = attribute.b;
        com.moengage.core.internal.storage.m.d(context, sdkInstance, value);
        contentValues.put("value", value);
        contentValues.put("last_tracked_time", Long.valueOf(attribute.c));
        contentValues.put("datatype", attribute.d);
        return contentValues;
    }

    public final ContentValues d(com.moengage.core.internal.model.database.entity.b batch) {
        ContentValues contentValues = new ContentValues();
        long id = batch.a;
        // An id of -1 leaves _id out, so the insert lets the database assign one. Any other id,
        // including 0, is written explicitly.
        if (id != -1) {
            contentValues.put("_id", Long.valueOf(id));
        }
        Context context = (Context) this.e;
        SdkInstance sdkInstance = (SdkInstance) this.f;
        String batchData = batch.b.toString();
        com.moengage.core.internal.storage.m.d(context, sdkInstance, batchData);
        contentValues.put("batch_data", batchData);
        return contentValues;
    }

    public final ContentValues e(com.moengage.core.internal.model.database.entity.c_2 event) {
        ContentValues contentValues = new ContentValues();
        long id = event.a;
        // The -1 rule for _id applies here too. gtime is written as is, and only details goes
        // through m.d.
        if (id != -1) {
            contentValues.put("_id", Long.valueOf(id));
        }
        contentValues.put("gtime", Long.valueOf(event.b));
        Context context = (Context) this.e;
        SdkInstance sdkInstance = (SdkInstance) this.f;
        String details = event.c;
        com.moengage.core.internal.storage.m.d(context, sdkInstance, details);
        contentValues.put("details", details);
        return contentValues;
    }

    public final ContentValues f(com.moengage.core.internal.model.h userAttribute) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("attribute_name", userAttribute.a);
        Context context = (Context) this.e;
        SdkInstance sdkInstance = (SdkInstance) this.f;
        String value = userAttribute.b;
        com.moengage.core.internal.storage.m.d(context, sdkInstance, value);
        contentValues.put("attribute_value", value);
        return contentValues;
    }

    public final ContentValues g(com.moengage.core.internal.model.database.entity.e entry) {
        ContentValues contentValues = new ContentValues();
        long id = entry.a;
        // An id of -1 again omits _id. The key and timestamp are stored directly, and only the
        // value goes through m.d.
        if (id != -1) {
            contentValues.put("_id", Long.valueOf(id));
        }
        contentValues.put("key", entry.b);
        Context context = (Context) this.e;
        SdkInstance sdkInstance = (SdkInstance) this.f;
        String value = entry.c;
        com.moengage.core.internal.storage.m.d(context, sdkInstance, value);
        contentValues.put("value", value);
        contentValues.put("timestamp", Long.valueOf(entry.d));
        return contentValues;
    }

    /**
     * Column 1 is read as the time but passed last to the constructor, after the details string
     * from column 2.
     */
    public final com.moengage.core.internal.model.database.entity.c_2 h(Cursor cursor) {
        long id = cursor.getLong(0);
        long time = cursor.getLong(1);
        Context context = (Context) this.e;
        SdkInstance sdkInstance = (SdkInstance) this.f;
        String string = cursor.getString(2);
        com.moengage.core.internal.storage.m.b(context, sdkInstance, string);
        return new com.moengage.core.internal.model.database.entity.c_2(id, string, time);
    }

    public final com.moengage.core.internal.model.database.entity.e i(Cursor cursor) {
        long id = cursor.getLong(0);
        String string = cursor.getString(1);
        Context context = (Context) this.e;
        SdkInstance sdkInstance = (SdkInstance) this.f;
        String value = cursor.getString(2);
        com.moengage.core.internal.storage.m.b(context, (SdkInstance) sdkInstance, value);
        // The constructor takes the key and value strings before the id from column 0 and the long
        // from column 3.
        com.moengage.core.internal.model.database.entity.e entry =
                new com.moengage.core.internal.model.database.entity.e(string, value, id, cursor.getLong(3));
        return entry;
    }

    @Override
    public final String toString() {
        int i = this.d;
        // Only mode 3 formats a push token with its service. The shown constructors set modes 0 to
        // 2, so for them this falls back to Object.toString.
        if (i != 3) {
            return super.toString();
        }
        String pushToken = (String) this.e;
        com.moengage.pushbase.model.d service = (com.moengage.pushbase.model.d) this.f;
        return "Token(pushToken='" + pushToken + "', service=" + service + ")";
    }
}
