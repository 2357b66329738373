/*
 * Click handler that dismisses its dialog, whichever button was pressed.
 */
package app.media;

import android.content.DialogInterface;

    public final class AlertDismissListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
