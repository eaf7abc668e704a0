// Stand-in for org.angmarch.views.NiceSpinner (nice-spinner library), which no registry here
// serves. Written from the project's callers (profile/fragment/DisputeAboutYouFragment,
// DisputeByYouFragment): a spinner view taking an ArrayAdapter, an OnItemSelectedListener and
// giving back the selected item. The platform Spinner does all of that.
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class NiceSpinner extends Spinner {

    public NiceSpinner(Context context) {
        super(context);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
