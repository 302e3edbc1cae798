/*
 * Shows a no-connection screen that closes itself once the device is online again. On resume it
 * registers itself with ConnecNetworkAppication as the connectivity listener, so changes reach
 * onNetworkConnectionChanged. The try button runs the same check on demand through
 * ConnectivityReceiver.isConnected. Both paths go to C_SETxShowStatusNetwork, which finishes the
 * activity when connected and otherwise shows a short toast. onCreate also reads the launching
 * intent's extras, and a confirm callback from ActionBarDialog also closes the screen.
 */
package com.elraRio.ZeeGwatTV.mobile.PNetwork;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.elraRio.ZeeGwatTV.mobile.PDialog.ActionBarDialog;
import com.elraRio.ZeeGwatTV.mobile.R;

public class C000_NetworkDisConnect extends LocalizationActivity implements ConnectivityReceiver.ConnectivityReceiverListener, ActionBarDialog.DialogListener{

    private static final String TAG = "C000_NetworkDisConnect";
    private OnNetworkListenter nlistener;
    TextView otv000Try;
    ImageView oiv000wifi ;

    private int fromclass = 0 ;
    private int inerFromclass= 0 ;
    private String url = "";
    private String titile = "";
    private String seriesId = "" ;
    private String categoryId ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w000_network_disconnect);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar is set as the action bar and then hidden at once, so the screen shows no
        // bar.
        getSupportActionBar().hide();

        otv000Try    = (TextView) findViewById(R.id.otv000Try);
        oiv000wifi = (ImageView) findViewById(R.id.oiv000wifi) ;

        otv000Try.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkConnection();
            }
        });

        C_SETxFontFace();
        C_GETxIntentFromclass();
        oiv000wifi.setColorFilter(getResources().getColor(R.color.textColorPrimary));
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ");
        // Registered on every resume, before super, so changes that arrive while this screen is in
        // front reach onNetworkConnectionChanged.
        ConnecNetworkAppication.getInstance().setConnectivityListener(this);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onDialogCallback(int i) {
        // Only code 1, sent by the dialog's positive button, closes the screen; any other code is
        // ignored.
        if(i == 1){
            finish() ;
        }
    }

    public void C_GETxIntentFromclass() {
        // Without extras, every field keeps its initial value: fromclass stays 0, the strings stay
        // empty and categoryId stays null.
        if (getIntent().getExtras() != null) {
            Bundle b = getIntent().getExtras();
            fromclass = b.getInt("FROM", 0);
            Log.d(TAG, "C_GETxIntentFromclass: " + fromclass);

            // The FROM code decides which extras are read. Code 9 reads the inner class code plus
            // the series and category ids, 11 reads only the two ids, and 42 reads the inner class
            // code, URL and name. Any other code reads nothing more.
            switch (fromclass) {
                case 9 :
                    inerFromclass = b.getInt("FROM_CLASS", 0);
                    seriesId = b.getString("SERIES_ID", "");
                    categoryId = b.getString("SERIESCAT_ID", "");
                    break;
                case 11 :
                    seriesId = b.getString("SERIES_ID", "");
                    categoryId = b.getString("SERIESCAT_ID", "");
                    break;
                case 42:
                    url = "";
                    titile = "";
                    inerFromclass = b.getInt("FROM_CLASS", 0);
                    url = b.getString("URL", "");
                    titile = b.getString("NAME", "");
                    break;
                default:
                    break;
            }
        }
    }


    public void C_SETxFontFace() {
        // Only the bold face is applied, and only to the try button.
        Typeface Bold = Typeface.createFromAsset(getAssets(), "fonts/Lato-Bold.ttf");
        Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        otv000Try.setTypeface(Bold);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        C_SETxShowStatusNetwork(isConnected);
    }

    public void C_SETxShowStatusNetwork(boolean isConnected) {
        // Finishing returns to the screen below this one in the back stack.
        if (isConnected) {
            finish();
        } else {
            String message = "Sorry! Not connected to internet";
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    // Method to manually check connection status
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        C_SETxShowStatusNetwork(isConnected);
    }

    public void SetNetworkConnect(OnNetworkListenter listenter) {
        nlistener = listenter;
    }

    public interface OnNetworkListenter {
        void onNetworkConnect(boolean isconnected);
    }

}
