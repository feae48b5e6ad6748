/*
 * Gives every screen the behaviour it shares: the toolbar's up arrow acting as back, one reusable
 * non-cancelable loading dialog, a check for a connected network, a short no-network toast and
 * logout. Subclasses call these helpers as they need them; none depends on another being called
 * first.
 */
package lantevex.gruppie.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import lantevex.gruppie.R;
import lantevex.gruppie.database.LeafPreference;

/**
 * What every screen shares: the back arrow, the loading dialog, the network check and logout.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Created on the first showLoadingDialog and reused, so show and hide calls can repeat.
     */
    private ProgressDialog progressDialog;

    public void setBackEnabled(boolean enabled) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is handled as a back press and consumed; other items go to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showLoadingDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isConnectionAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return info != null && info.isConnected();
    }

    public void showNoNetworkMsg() {
        Toast.makeText(this, R.string.msg_no_network, Toast.LENGTH_SHORT).show();
    }

    /** Forgets the signed-in user and closes the app's screens. */
    public void logout() {
        // Both the app's own preferences and the default ones are wiped before every activity in
        // the task is finished.
        LeafPreference.getInstance(this).clearData();
        PreferenceManager.getDefaultSharedPreferences(this).edit().clear().apply();
        finishAffinity();
    }
}
