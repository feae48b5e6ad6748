/*
 * Gives fragments shared helpers: network checks, logout and the no-network message are forwarded
 * to the host BaseActivity. A loading bar shown through showLoadingBar is remembered so that
 * hideLoadingBar can hide it later.
 */
package lantevex.gruppie.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import lantevex.gruppie.activities.BaseActivity;

/**
 * What every fragment shares; the screen-wide parts are its BaseActivity's.
 */
public class BaseFragment extends Fragment {

    private ProgressBar progressBar;

    private BaseActivity base() {
        // The host must be a BaseActivity and the fragment attached; otherwise the cast fails or
        // the forwarded call meets a null activity.
        return (BaseActivity) getActivity();
    }

    public boolean isConnectionAvailable() {
        return base().isConnectionAvailable();
    }

    public void showNoNetworkMsg() {
        base().showNoNetworkMsg();
    }

    public void logout() {
        base().logout();
    }

    public void hide_keyboard() {
        // Nothing happens when detached or when no view has focus.
        View view = getActivity() == null ? null : getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showLoadingBar(ProgressBar progressBar) {
        // Only the last bar shown is remembered, and hiding before any show does nothing.
        this.progressBar = progressBar;
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoadingBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /** False, with an error on the field, when it holds only blanks. */
    public boolean isValueValid(EditText editText) {
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError("This field is required");
            return false;
        }
        return true;
    }
}
