// Stand-in for androidx.appcompat.app.AlertDialog under the renamed package of an older build (d.b.k):
// i_2.a is the Builder, whose field a holds the dialog's parameters (b_2: a context, c icon, e title,
// g message, q view, h/i positive text and listener, j/k negative text and listener, l cancelable);
// c/d set the positive button, b the negative one, a() creates and g() creates and shows.
package d.b.k;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class i_2 {
    public static class b_2 {
        public final Context a;
        public int c;
        public CharSequence e;
        public CharSequence g;
        public CharSequence h;
        public DialogInterface.OnClickListener i;
        public CharSequence j;
        public DialogInterface.OnClickListener k;
        public boolean l = true;
        public View q;

        public b_2(Context context) {
            this.a = context;
        }
    }

    public static class a {
        public final b_2 a;

        public a(Context context) {
            this.a = new b_2(context);
        }

        public a c(int textId, DialogInterface.OnClickListener listener) {
            return d(a.a.getText(textId), listener);
        }

        public a d(CharSequence text, DialogInterface.OnClickListener listener) {
            a.h = text;
            a.i = listener;
            return this;
        }

        public a b(CharSequence text, DialogInterface.OnClickListener listener) {
            a.j = text;
            a.k = listener;
            return this;
        }

        /**
         * Only these fields reach the dialog: the real Builder also takes a neutral button, item
         * lists and cancel, dismiss and key listeners, which this one has no setters or fields
         * for.
         */
        public AlertDialog a() {
            AlertDialog.Builder builder = new AlertDialog.Builder(a.a)
                    .setTitle(a.e).setMessage(a.g).setCancelable(a.l);
            if (a.c != 0) {
                builder.setIcon(a.c);
            }
            if (a.q != null) {
                builder.setView(a.q);
            }
            if (a.h != null) {
                builder.setPositiveButton(a.h, a.i);
            }
            if (a.j != null) {
                builder.setNegativeButton(a.j, a.k);
            }
            return builder.create();
        }

        public AlertDialog g() {
            AlertDialog dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
