package it.dalvara.android.welcome.utils;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import it.dalvara.android.welcome.R;

/**
 * Shows the airplane-mode and Wi-Fi dialogs on a view inflated by the caller. The dialog's link
 * reports its option (1 airplane, 2 Wi-Fi) through onClickLink; its button closes the dialog and
 * reports the option through onClickButton.
 */
public class AlertDialogManager {

    public interface AlertDialogManagerListener {
        void onClickLink(int option);

        void onClickButton(int option);
    }

    private Context mContext;
    private AlertDialogManagerListener mListener;

    public AlertDialogManager(Context context) {
        mContext = context;
    }

    public void setListener(AlertDialogManagerListener listener) {
        mListener = listener;
    }

    /**
     * A modal dialog cannot be cancelled: only its link or button leave it.
     */
    public AlertDialog showAirplaneMode(View view, boolean modal) {
        return show(view, modal, R.string.dialog_airplane_title, 1);
    }

    public AlertDialog showWifiMode(View view, boolean modal) {
        return show(view, modal, R.string.dialog_wifi_title, 2);
    }

    private AlertDialog show(View view, boolean modal, int title, final int option) {
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setView(view)
                .setCancelable(!modal)
                .create();

        view.findViewById(R.id.txt_dialog_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickLink(option);
                }
            }
        });
        view.findViewById(R.id.btn_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onClickButton(option);
                }
            }
        });

        dialog.show();
        return dialog;
    }
}
