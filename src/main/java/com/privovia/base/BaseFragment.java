package com.privovia.base;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.privovia.util.UIUtil;

/**
 * Base of the app's fragments, with the shared message and navigation helpers.
 */
public class BaseFragment extends Fragment {

    /**
     * Shows the text in a long snackbar on the host activity. Used for errors and for success
     * messages alike.
     */
    public void showErrorMessage(String message) {
        UIUtil.showLongSnackBar(getActivity(), message);
    }

    /**
     * Opens the activity as the only screen of a new task, so Back does not return to this one.
     */
    public void changeActivityClearBackStack(Class<?> activityClass) {
        Intent intent = new Intent(getActivity(), activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Starts the activity from this fragment, so the result comes back to its onActivityResult.
     */
    public void changeActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
