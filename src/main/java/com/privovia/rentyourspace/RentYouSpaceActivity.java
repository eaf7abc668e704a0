package com.privovia.rentyourspace;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.privovia.R;
import com.privovia.base.BaseActivity;
import com.privovia.customview.CustomProgressBar;
import com.privovia.datamodel.PropertyImage;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.datamodel.RentYourSpaceImpl;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.RentYourSpaceParser;
import com.privovia.postproperty.minidrawer.MasterFragment;
import com.privovia.rentyourspace.step0.fragment.CreatePropertyFragment;
import com.privovia.rentyourspace.step1.fragment.Step1Fragment;
import com.privovia.rentyourspace.step2.fragment.Step2Fragment;
import com.privovia.rentyourspace.step3.Step3Fragment;
import com.privovia.rentyourspace.step4.fragment.Step4Fragment;
import com.privovia.rentyourspace.step5.fragment.Step5Fragment;
import com.privovia.rentyourspace.step6.fragment.Step6Fragment;
import com.privovia.rentyourspace.step7.Step7Fragment;
import com.privovia.rentyourspace.step8.Step8Fragment;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

/**
 * The listing wizard. With a property id it loads the listing's state and shows its eight steps,
 * which the mini drawer (MasterFragment) on the left lets the host pick and ticks when completed;
 * a saved step moves on to the next one. Without a property id it shows the step 0 screen, which
 * creates the listing and reopens this screen with the new id.
 */
public class RentYouSpaceActivity extends BaseActivity implements StepResultListener,
        MasterFragment.onNavigateToActivity {

    /**
     * Whether the mini drawer is open: MasterFragment.PaneListener writes it, and
     * DrawerMenuListAdapter draws wide labelled rows when true and icon-only rows when false.
     */
    public static boolean panelState;

    private static final String PROPERTY_ID = "property_id";
    private static final String USER_ID = "user_id";
    private static final String STEP_TAG = "step";
    private static final int FIRST_STEP = 1;
    private static final int LAST_STEP = 8;

    /**
     * Toolbar titles of steps 1 to 8, the names of the drawer entries.
     */
    private static final int[] STEP_TITLES = {R.string.str_pricing, R.string.str_calendar,
            R.string.str_overview, R.string.str_photos, R.string.str_amenities,
            R.string.str_listing, R.string.str_location, R.string.str_cancellation};

    private String propertyId;
    /**
     * The listing's state as RentYourSpaceParser gives it: index i is step i, and 9, 10 and 11
     * the property types, room types and attributes offered by the listing step.
     */
    private List<RentYourSpace> rentYourSpaces = new ArrayList<>();
    private int currentStep;

    private SlidingPaneLayout slidingPaneLayout;
    private MasterFragment masterFragment;
    private CustomProgressBar progressBar;

    /**
     * A null property id opens the step 0 screen that creates a new listing.
     */
    public static Intent newInstance(FragmentActivity activity, String propertyId) {
        Intent intent = new Intent(activity, RentYouSpaceActivity.class);
        intent.putExtra(PROPERTY_ID, propertyId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pane starts closed, so the drawer rows start narrow.
        panelState = false;
        setContentView(R.layout.activity_rent_your_space);
        setupToolBar();
        progressBar = new CustomProgressBar(this);

        slidingPaneLayout = findViewById(R.id.sliding_pane_layout);
        slidingPaneLayout.setSliderFadeColor(Color.TRANSPARENT);
        slidingPaneLayout.setPanelSlideListener(new MasterFragment.PaneListener());
        masterFragment = (MasterFragment) getSupportFragmentManager().findFragmentById(R.id.master_fragment);

        propertyId = getIntent().getStringExtra(PROPERTY_ID);
        if (propertyId == null) {
            setTitle(R.string.list_your_space);
            slidingPaneLayout.setVisibility(View.GONE);
            findViewById(R.id.create_property_container).setVisibility(View.VISIBLE);
            if (savedInstanceState == null) {
                replaceFragment(R.id.create_property_container, new CreatePropertyFragment(), STEP_TAG);
            }
        } else {
            loadProperty();
        }
    }

    /**
     * Asks for the listing's saved state, answered in the same form as every step's save.
     */
    private void loadProperty() {
        progressBar.showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID, AppPreference.getString(this, "userid"));
        params.put(PROPERTY_ID, propertyId);
        WebRequestHelper.makeRequest(2, WebConstants.PROPERTY_STATUS, params, new RentYourSpaceParser(),
                new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object object) throws JSONException {
                        progressBar.dismissProgress();
                        rentYourSpaces = (ArrayList<RentYourSpace>) object;
                        masterFragment.updateCompletedItem(rentYourSpaces);
                        showStep(getFirstStepToDo());
                    }

                    @Override
                    public void onFailed(String message) throws JSONException {
                        progressBar.dismissProgress();
                        UIUtil.showLongSnackBar(RentYouSpaceActivity.this, message);
                    }
                });
    }

    /**
     * The first step not completed yet, or step 1 when all are.
     */
    private int getFirstStepToDo() {
        for (int step = FIRST_STEP; step <= LAST_STEP; step++) {
            if (!rentYourSpaces.get(step).isCompleted()) {
                return step;
            }
        }
        return FIRST_STEP;
    }

    private void showStep(int step) {
        Fragment fragment;
        switch (step) {
            case 1:
                fragment = Step1Fragment.newInstance(propertyId, rentYourSpaces.get(1));
                break;
            case 2:
                fragment = Step2Fragment.newInstance(propertyId, rentYourSpaces.get(2));
                break;
            case 3:
                fragment = Step3Fragment.newInstance(propertyId, rentYourSpaces.get(3));
                break;
            case 4:
                fragment = Step4Fragment.newInstance(propertyId, rentYourSpaces.get(4));
                break;
            case 5:
                fragment = Step5Fragment.newInstance(propertyId, rentYourSpaces.get(5));
                break;
            case 6:
                fragment = Step6Fragment.newInstance(propertyId, rentYourSpaces.get(6),
                        rentYourSpaces.get(9), rentYourSpaces.get(10), rentYourSpaces.get(11));
                break;
            case 7:
                fragment = Step7Fragment.newInstance(propertyId, rentYourSpaces.get(7));
                break;
            case 8:
                fragment = Step8Fragment.newInstance(propertyId, rentYourSpaces.get(8), rentYourSpaces.get(1));
                break;
            default:
                return;
        }
        currentStep = step;
        setTitle(STEP_TITLES[step - 1]);
        replaceFragment(R.id.step_container, fragment, STEP_TAG);
    }

    /**
     * Hands the toolbar's Done to the step on screen, which saves itself.
     */
    private void submitStep() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.step_container);
        if (fragment instanceof Step1Fragment) {
            ((Step1Fragment) fragment).submitFragment();
        } else if (fragment instanceof Step2Fragment) {
            ((Step2Fragment) fragment).submitFragment();
        } else if (fragment instanceof Step3Fragment) {
            ((Step3Fragment) fragment).submitFragment();
        } else if (fragment instanceof Step4Fragment) {
            ((Step4Fragment) fragment).submitFragment();
        } else if (fragment instanceof Step5Fragment) {
            ((Step5Fragment) fragment).submitFragment();
        } else if (fragment instanceof Step6Fragment) {
            ((Step6Fragment) fragment).submitFragment();
        } else if (fragment instanceof Step7Fragment) {
            ((Step7Fragment) fragment).submitFragment();
        } else if (fragment instanceof Step8Fragment) {
            ((Step8Fragment) fragment).submitFragment();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The step 0 screen adds its own Done action.
        if (propertyId != null) {
            getMenuInflater().inflate(R.menu.menu_done, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The step 0 screen handles its own Done and up actions.
        if (propertyId == null) {
            return super.onOptionsItemSelected(item);
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.action_done) {
            submitStep();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A step was saved: the drawer ticks follow the returned state and the next step opens.
     */
    @Override
    public void onStepsResultListener(List<RentYourSpace> rentYourSpaces) {
        this.rentYourSpaces = rentYourSpaces;
        masterFragment.updateCompletedItem(rentYourSpaces);
        if (currentStep < LAST_STEP) {
            showStep(currentStep + 1);
        }
    }

    @Override
    public void onSelectedFragment(int position) {
        slidingPaneLayout.closePane();
        // Steps can open only once the listing's state has arrived.
        if (rentYourSpaces.size() > LAST_STEP) {
            showStep(position);
        }
    }

    /**
     * Step 4 removed an image on the server; the photos kept here drop it too, so the step shows
     * the same photos when it is opened again.
     */
    public void onRemoveImage(PropertyImage image) {
        List<PropertyImage> images = ((RentYourSpaceImpl.Step4) rentYourSpaces.get(4)).getImages();
        Iterator<PropertyImage> iterator = images.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getPropertyImageId() == image.getPropertyImageId()) {
                iterator.remove();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressBar.dismissProgress();
    }
}
