/*
 * Stand-in for appcompat's alert dialog builder, under the short name the app calls; no served
 * package has that name. It hands on to android.app.AlertDialog.Builder.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class p {
    private final AlertDialog.Builder builder;

    public p(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /** Positive button. */
    public p a(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    /** Message. */
    public p b(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    /** Title. */
    public p a(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    /** Icon. */
    public p c(int iconId) {
        builder.setIcon(iconId);
        return this;
    }

    /** Creates the dialog. */
    public AlertDialog a() {
        return builder.create();
    }
}
