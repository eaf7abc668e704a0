package com.privovia.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.privovia.R;

/**
 * Base of the app's activities. The app theme has no action bar, so a screen whose layout carries
 * a Toolbar calls setupToolBar to make it the action bar.
 */
public class BaseActivity extends AppCompatActivity {

    protected Toolbar toolbar;

    /**
     * Finds the layout's Toolbar (id toolbar), installs it as the support action bar and shows the
     * up arrow, which the screens handle as android.R.id.home.
     */
    public void setupToolBar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void addFragment(int containerId, Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag)
                .commit();
    }

    public void replaceFragment(int containerId, Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .commit();
    }
}
