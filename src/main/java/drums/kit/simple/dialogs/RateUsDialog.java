/*
 * Shows a prompt asking the user to rate the app, records each button press as an analytics event
 * and then hands control back through the given click listener. The dialog is built from a layout
 * and kept in a static field so either button handler can dismiss it. It cannot be cancelled, so
 * the two buttons are the only way out. Both buttons call the listener with a null view once the
 * dialog is closed.
 */
package drums.kit.simple.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.inappertising.ads.ExternalAnalyticsManager;

import drums.kit.simple.R;
import drums.kit.simple.SharedPref;

import java.util.HashMap;
import java.util.Map;

public class RateUsDialog {

    /**
     * Holds the dialog currently on screen so the button handlers can dismiss it; destroyDialog
     * sets it back to null.
     */
    private static AlertDialog alert;

    public static void showRateUsDialog(final Context context, final View.OnClickListener listener){
        int countRunning = SharedPref.getCountRunning();
        // Shown only while the app is not marked as rated and the run count is a multiple of
        // three: counts 3, 6, 9 and 0 pass, 4 and 5 do not.
        if(!SharedPref.isRateUs() && (countRunning % 3 == 0)){
            // context must be an Activity, since the layout inflater is taken from it.
            View rateUsView = ((Activity)context).getLayoutInflater().inflate(R.layout.rate_us_layout, null);
            rateUsView.findViewById(R.id.btn_close_dialog).setOnClickListener(v ->{
                if(alert != null){
                    destroyDialog();
                }
                listener.onClick(null);
                sendEvent("RateUs", "Action", "Close");
            });
            rateUsView.findViewById(R.id.btn_rate_us).setOnClickListener(v ->{
                sendEvent("RateUs", "Action", "Rate");
                // Marks the app as rated before launching the store, so later calls stop showing
                // the prompt even if no app can open the link.
                SharedPref.setRateUs(true);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                goToMarket.setData(Uri.parse("market://details?id=drums.kit.simple"));
                // When no app handles the market URI, the exception is swallowed and the dialog
                // still closes and the listener still runs.
                try {
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException ignored) {
                }
                destroyDialog();
                listener.onClick(null);
            });
            // Not cancelable, so back presses and touches outside do not close it.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle).setView(rateUsView).setCancelable(false);
            alert = dialogBuilder.create();
            alert.show();
        }
    }

    private static void destroyDialog(){
        if(alert != null){
            alert.dismiss();
            alert = null;
        }
    }

    /**
     * Sends one analytics event whose parameter map holds a single entry, label mapped to value.
     */
    public static void sendEvent(String eventName, String label, String value){
        Map<String, String> params = new HashMap<String, String>();
        params.put(label, value);
        ExternalAnalyticsManager.sendOnlyAppMetricsEvent(eventName, params);
    }
}
