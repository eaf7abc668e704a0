/*
 * Hosts a step-by-step wizard for creating or resuming an experience listing. There is one
 * fragment per step, shown in the android.R.id.tabcontent container, and one button per step.
 * onCreate reads the ids and hands itself to the presenter, which drives the view callbacks below.
 * Without both ids, a new listing starts from BasicFragment with only the categories. With both,
 * setPreviousData caches each step's saved data, findInCompletedSteps opens the step after the
 * last completed one, and enableClickPermission unlocks buttons up to the first unfinished step.
 * The Done menu item and step buttons are forwarded to the presenter, and ButtonContinuePressed
 * submits whichever step fragment is showing.
 */
package com.privovia.createexperience.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.privovia.R;
import com.privovia.base.BaseActivity;
import com.privovia.createexperience.datamodel.CreateExperience;
import com.privovia.createexperience.fragment.AboutYouFragment;
import com.privovia.createexperience.fragment.BasicFragment;
import com.privovia.createexperience.fragment.CancellationPolicyFragment;
import com.privovia.createexperience.fragment.GroupSizeFragment;
import com.privovia.createexperience.fragment.GuestRequirementFragment;
import com.privovia.createexperience.fragment.LanguageFragment;
import com.privovia.createexperience.fragment.NoteTOGuestFragment;
import com.privovia.createexperience.fragment.OrganisationFragment;
import com.privovia.createexperience.fragment.PhotosFragment;
import com.privovia.createexperience.fragment.PriceFragment;
import com.privovia.createexperience.fragment.TagLineFragment;
import com.privovia.createexperience.fragment.TimeFragment;
import com.privovia.createexperience.fragment.TitleYourExpFragment;
import com.privovia.createexperience.fragment.WhatYouWillDoFragment;
import com.privovia.createexperience.fragment.WhatYouWillProvideFragment;
import com.privovia.createexperience.fragment.WhereWeWillMeetFragment;
import com.privovia.createexperience.fragment.WhereYouWillBeFragment;
import com.privovia.createexperience.mvp.base.ExperienceContractor;
import com.privovia.createexperience.mvp.base.ExperiencePresenter;
import com.privovia.customview.CustomProgressBar;
import com.privovia.util.AppPreference;

import java.util.ArrayList;
import java.util.List;

public class CreateExperienceActivity extends BaseActivity
        implements ExperienceContractor.View, View.OnClickListener {

    ExperiencePresenter presenter;
    Toolbar toolbar;

    /**
     * Extra keys written by newInstance and read in onCreate.
     */
    private static final String USER_ID = "USERID";
    private static final String EXP_ID = "EXPID";

    /**
     * USERID and EXPID come from the launching intent, UserId from stored preferences and expId
     * from the loaded experience. The resumed-step fragments in findInCompletedSteps get UserId,
     * while the new-listing path in setCategoryValues passes USERID, so the two user ids are not
     * interchangeable when making changes.
     */
    private String USERID;
    private String EXPID;
    private String UserId;// from shared preferences
    private String expId;// from API response

    /**
     * Saved data for each step, filled only by setPreviousData; findInCompletedSteps and
     * enableClickPermission read these lists, so both need setPreviousData to have run first.
     * Every enableClickPermission check reads element 0, so each list needs at least one entry.
     */
    List<CreateExperience.CategoriesFields> categories;
    List<CreateExperience.Basic> basicList;
    List<CreateExperience.LanguageFields> languageFields;
    List<CreateExperience.Language> languageList;
    List<CreateExperience.CurrencyFields> currencyFields;
    List<CreateExperience.Organisation> organisationList;
    List<CreateExperience.ExperienceTitle> experienceTitles;
    List<CreateExperience.Timing> timingList;
    List<CreateExperience.TagLine> tagLineList;
    List<CreateExperience.Photos> photosList;
    List<CreateExperience.WhatYouWillDo> whatYouWillDoList;
    List<CreateExperience.WhereYouWillBe> whereYouWillBeList;
    List<CreateExperience.WhereWeWillMeet> whereWeWillMeetList;
    List<CreateExperience.WhatYouWillProvide> whatYouWillProvideList;
    List<CreateExperience.NoteTOGuest> noteTOGuestList;
    List<CreateExperience.AboutYou> aboutYouList;
    List<CreateExperience.GuestRequirement> requirementList;
    List<CreateExperience.GroupSize> groupSizeList;
    List<CreateExperience.Price> priceList;
    List<CreateExperience.CancellationPolicy> cancellationPolicyList;
    /**
     * Progress indicator behind showProgressDialog and hideProgressDialog.
     */
    CustomProgressBar progress;

    /**
     * Last fragment built by setCategoryValues or findInCompletedSteps; ButtonContinuePressed
     * instead asks the fragment manager for the one currently shown.
     */
    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_experience);

        UserId = AppPreference.getString(this, "userid");
        USERID = getIntent().getStringExtra(USER_ID);
        EXPID = getIntent().getStringExtra(EXP_ID);

        // The step buttons must be looked up before the presenter starts, because
        // enableClickPermission later sets listeners and colors on them.
        btnBasic = findViewById(R.id.btn_basic);
        btnLang = findViewById(R.id.btn_language);
        btnOrg = findViewById(R.id.btn_organisation);
        btnTitle = findViewById(R.id.btn_title);
        btnTiming = findViewById(R.id.btn_timing);
        btnTagLine = findViewById(R.id.btn_tagline);
        btnPhotos = findViewById(R.id.btn_photos);
        btnWywd = findViewById(R.id.btn_wywd);
        btnWywb = findViewById(R.id.btn_Wywb);
        btnWwwm = findViewById(R.id.btn_Wwwm);
        btnWywpl = findViewById(R.id.btn_Wywpl);
        btnNotes = findViewById(R.id.btn_Notes);
        btnAboutU = findViewById(R.id.btn_About_u);
        btnRequirement = findViewById(R.id.btn_requirement);
        btnGroup = findViewById(R.id.btn_group);
        btnPrice = findViewById(R.id.btn_price);
        btnPolicy = findViewById(R.id.btn_policy);

        // Created before the presenter calls below, so it exists for any showProgressDialog
        // callback that arrives during them.
        progress=new CustomProgressBar(getApplicationContext());
        presenter = new ExperiencePresenter(this);
        presenter.setupToolBar();
        presenter.onCreate();
    }

    @Override
    public void setupToolBar() {
        toolbar = findViewById(R.id.create_toolbar);
        setSupportActionBar(toolbar);
        // The Up arrow only finishes the activity; it does not submit the current step.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView title = findViewById(R.id.tv_title_bar);
        title.setText(R.string.create_experience);
    }

    @Override
    public void onCreateValidation() {
        // Both ids present means resuming an existing listing and fetching its saved steps; if
        // either is null, a new listing starts by fetching only the categories for BasicFragment.
        if ((EXPID != null) && (USERID != null)) {
            presenter.getPreviousData(EXPID, USERID);
        } else {
            presenter.getCategoryValues(USERID);
        }
    }

    @Override
    public void showProgressDialog() {
        progress.showProgress();
    }

    @Override
    public void hideProgressDialog() {
        progress.dismissProgress();
    }

    @Override
    public void setCategoryValues(ArrayList<CreateExperience.CategoriesFields> categories) {
        // New listing: there is no experience id or saved basic data yet, so BasicFragment gets
        // only the categories; this path tags the fragment "BasicFragment", while
        // findInCompletedSteps uses an empty tag.
        fragment = BasicFragment.newInstance(USERID, null, categories, null);
        replaceFragment(android.R.id.tabcontent, fragment, "BasicFragment");
    }

    @Override
    public void setPreviousData(List<CreateExperience> exp, List<CreateExperience> completed,
                                List<CreateExperience.CategoriesFields> categories,
                                List<CreateExperience.LanguageFields> languageFields,
                                List<CreateExperience.CurrencyFields> currencyFields,
                                List<CreateExperience.Basic> basicList,
                                List<CreateExperience.Language> languageList,
                                List<CreateExperience.Organisation> organisationList,
                                List<CreateExperience.ExperienceTitle> experienceTitles,
                                List<CreateExperience.Timing> timingList,
                                List<CreateExperience.TagLine> tagLineList,
                                List<CreateExperience.Photos> photosList,
                                List<CreateExperience.WhatYouWillDo> whatYouWillDoList,
                                List<CreateExperience.WhereYouWillBe> whereYouWillBeList,
                                List<CreateExperience.WhereWeWillMeet> whereWeWillMeetList,
                                List<CreateExperience.WhatYouWillProvide> whatYouWillProvideList,
                                List<CreateExperience.NoteTOGuest> noteTOGuestList,
                                List<CreateExperience.AboutYou> aboutYouList,
                                List<CreateExperience.GuestRequirement> requirementList,
                                List<CreateExperience.GroupSize> groupSizeList,
                                List<CreateExperience.Price> priceList,
                                List<CreateExperience.CancellationPolicy> cancellationPolicyList) {

        // Only the first element of exp and of completed is read, so both lists must be non-empty.
        expId = exp.get(0).getExperienceId();
        // The step to open is one past the stored count; e.g. 3 completed steps gives 4, which
        // findInCompletedSteps maps to TitleYourExpFragment.
        int NextCompletedStep = completed.get(0).getCompletedSteps();
        NextCompletedStep++;
        Log.d("Steps Completed", String.valueOf(NextCompletedStep));

        // These must be cached before findInCompletedSteps runs below, since it and
        // enableClickPermission build fragments and button states from them.
        this.categories = categories;
        this.basicList = basicList;
        this.languageFields = languageFields;
        this.languageList = languageList;
        this.currencyFields = currencyFields;
        this.organisationList = organisationList;
        this.experienceTitles = experienceTitles;
        this.timingList = timingList;
        this.tagLineList = tagLineList;
        this.photosList = photosList;
        this.whatYouWillDoList = whatYouWillDoList;
        this.whereYouWillBeList = whereYouWillBeList;
        this.whereWeWillMeetList = whereWeWillMeetList;
        this.whatYouWillProvideList = whatYouWillProvideList;
        this.noteTOGuestList = noteTOGuestList;
        this.aboutYouList = aboutYouList;
        this.requirementList = requirementList;
        this.groupSizeList = groupSizeList;
        this.priceList = priceList;
        this.cancellationPolicyList = cancellationPolicyList;

        presenter.findInCompletedSteps(NextCompletedStep);
    }

    @Override
    public void findInCompletedSteps(int last_completedSteps) {
        // Buttons are unlocked first, then the fragment for the step is chosen.
        presenter.enableClickPermission();
        // Step numbers follow the button order, from 2 (language) up to 17 (cancellation policy);
        // the price step also receives the currency list.
        switch (last_completedSteps) {
            case 2:
                fragment = LanguageFragment.newInstance(UserId, expId, languageFields, languageList);
                break;
            case 3:
                fragment = OrganisationFragment.newInstance(UserId, expId, organisationList);
                break;
            case 4:
                fragment = TitleYourExpFragment.newInstance(UserId, expId, experienceTitles);
                break;
            case 5:
                fragment = TimeFragment.newInstance(UserId, expId, timingList);
                break;
            case 6:
                fragment = TagLineFragment.newInstance(UserId, expId, tagLineList);
                break;
            case 7:
                fragment = PhotosFragment.newInstance(UserId, expId, photosList);
                break;
            case 8:
                fragment = WhatYouWillDoFragment.newInstance(UserId, expId, whatYouWillDoList);
                break;
            case 9:
                fragment = WhereYouWillBeFragment.newInstance(UserId, expId, whereYouWillBeList);
                break;
            case 10:
                fragment = WhereWeWillMeetFragment.newInstance(UserId, expId, whereWeWillMeetList);
                break;
            case 11:
                fragment = WhatYouWillProvideFragment.newInstance(UserId, expId, whatYouWillProvideList);
                break;
            case 12:
                fragment = NoteTOGuestFragment.newInstance(UserId, expId, noteTOGuestList);
                break;
            case 13:
                fragment = AboutYouFragment.newInstance(UserId, expId, aboutYouList);
                break;
            case 14:
                fragment = GuestRequirementFragment.newInstance(UserId, expId, requirementList);
                break;
            case 15:
                fragment = GroupSizeFragment.newInstance(UserId, expId, groupSizeList);
                break;
            case 16:
                fragment = PriceFragment.newInstance(UserId, expId, priceList, currencyFields);
                break;
            case 17:
                fragment = CancellationPolicyFragment.newInstance(UserId, expId, cancellationPolicyList);
                break;
            // Step 1 and any number outside 2–17 reopen BasicFragment; e.g. 17 completed steps
            // gives 18 and lands here. This branch passes EXPID from the intent, not expId from
            // the response.
            default:
                fragment = BasicFragment.newInstance(UserId, EXPID, categories, basicList);
                break;
        }
        if (fragment != null) {
            replaceFragment(android.R.id.tabcontent, fragment, "");
        }
    }

    @Override
    public void enableClickPermission() {
        // Basic is always clickable; once it is completed, it also gets the accent color and
        // unlocks the language button.
        if (!basicList.get(0).isCompleted()) {
            btnBasic.setOnClickListener(this);
        } else {
            btnBasic.setTextColor(getResources().getColor(R.color.colorAccent));
            btnBasic.setOnClickListener(this);
            btnLang.setOnClickListener(this);
        }
        // Chain rule for the rest: each completed step gets the accent color and unlocks the next
        // step's button. Clicks therefore reach the presenter only up to the first unfinished
        // step; e.g. with basic, language and organisation done but title not, buttons basic
        // through title respond and later ones have no listener.
        if (languageList.get(0).isCompleted()) {
            btnLang.setTextColor(getResources().getColor(R.color.colorAccent));
            btnOrg.setOnClickListener(this);
        }
        if (organisationList.get(0).isCompleted()) {
            btnOrg.setTextColor(getResources().getColor(R.color.colorAccent));
            btnTitle.setOnClickListener(this);
        }
        if (experienceTitles.get(0).isCompleted()) {
            btnTitle.setTextColor(getResources().getColor(R.color.colorAccent));
            btnTiming.setOnClickListener(this);
        }
        if (timingList.get(0).isCompleted()) {
            btnTiming.setTextColor(getResources().getColor(R.color.colorAccent));
            btnTagLine.setOnClickListener(this);
        }
        if (tagLineList.get(0).isCompleted()) {
            btnTagLine.setTextColor(getResources().getColor(R.color.colorAccent));
            btnPhotos.setOnClickListener(this);
        }
        if (photosList.get(0).isCompleted()) {
            btnPhotos.setTextColor(getResources().getColor(R.color.colorAccent));
            btnWywd.setOnClickListener(this);
        }
        if (whatYouWillDoList.get(0).isCompleted()) {
            btnWywd.setTextColor(getResources().getColor(R.color.colorAccent));
            btnWywb.setOnClickListener(this);
        }
        if (whereYouWillBeList.get(0).isCompleted()) {
            btnWywb.setTextColor(getResources().getColor(R.color.colorAccent));
            btnWwwm.setOnClickListener(this);
        }
        if (whereWeWillMeetList.get(0).isCompleted()) {
            btnWwwm.setTextColor(getResources().getColor(R.color.colorAccent));
            btnWywpl.setOnClickListener(this);
        }
        if (whatYouWillProvideList.get(0).isCompleted()) {
            btnWywpl.setTextColor(getResources().getColor(R.color.colorAccent));
            btnNotes.setOnClickListener(this);
        }
        if (noteTOGuestList.get(0).isCompleted()) {
            btnNotes.setTextColor(getResources().getColor(R.color.colorAccent));
            btnAboutU.setOnClickListener(this);
        }
        if (aboutYouList.get(0).isCompleted()) {
            btnAboutU.setTextColor(getResources().getColor(R.color.colorAccent));
            btnRequirement.setOnClickListener(this);
        }
        if (requirementList.get(0).isCompleted()) {
            btnRequirement.setTextColor(getResources().getColor(R.color.colorAccent));
            btnGroup.setOnClickListener(this);
        }
        if (groupSizeList.get(0).isCompleted()) {
            btnGroup.setTextColor(getResources().getColor(R.color.colorAccent));
            btnPrice.setOnClickListener(this);
        }
        if (priceList.get(0).isCompleted()) {
            btnPrice.setTextColor(getResources().getColor(R.color.colorAccent));
            btnPolicy.setOnClickListener(this);
        }
        // The last step has no successor, so completing it only changes its color.
        if (cancellationPolicyList.get(0).isCompleted()) {
            btnPolicy.setTextColor(getResources().getColor(R.color.colorAccent));
        }
    }

    /**
     * One button per step, in the same order as the steps in findInCompletedSteps; assigned in
     * onCreate and given listeners only in enableClickPermission.
     */
    Button btnBasic,btnLang,btnOrg,btnTitle,btnTiming,btnTagLine,btnPhotos,btnWywd,btnWywb,btnWwwm,btnWywpl,btnNotes,btnAboutU,btnRequirement,btnGroup,btnPrice,btnPolicy;

    @Override
    public void onClick(View v) {
        // Only buttons unlocked by enableClickPermission reach this method; the presenter decides
        // what each click does.
        presenter.onClick(v);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        // Adds the menu_done items; selections arrive in onOptionsItemSelected.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The presenter sees the item first, then the superclass result is returned unchanged.
        presenter.onOptionItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void ButtonContinuePressed() {
        // Reads the fragment actually in the container, so the step on screen is the one
        // submitted; if nothing is shown or the type is not listed below, nothing happens.
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
        if (fragment != null) {

            // Each step fragment type has its own submitFragment and needs its own cast, so a new
            // step fragment must be added to this chain or Continue will ignore it.
            if (fragment instanceof BasicFragment) {
                ((BasicFragment) fragment).submitFragment();
            } else if (fragment instanceof LanguageFragment) {
                ((LanguageFragment) fragment).submitFragment();
            } else if (fragment instanceof OrganisationFragment) {
                ((OrganisationFragment) fragment).submitFragment();
            } else if (fragment instanceof TitleYourExpFragment) {
                ((TitleYourExpFragment) fragment).submitFragment();
            } else if (fragment instanceof TimeFragment) {
                ((TimeFragment) fragment).submitFragment();
            } else if (fragment instanceof TagLineFragment) {
                ((TagLineFragment) fragment).submitFragment();
            } else if (fragment instanceof PhotosFragment) {
                ((PhotosFragment) fragment).submitFragment();
            } else if (fragment instanceof WhatYouWillDoFragment) {
                ((WhatYouWillDoFragment) fragment).submitFragment();
            } else if (fragment instanceof WhereYouWillBeFragment) {
                ((WhereYouWillBeFragment) fragment).submitFragment();
            } else if (fragment instanceof WhereWeWillMeetFragment) {
                ((WhereWeWillMeetFragment) fragment).submitFragment();
            } else if (fragment instanceof WhatYouWillProvideFragment) {
                ((WhatYouWillProvideFragment) fragment).submitFragment();
            } else if (fragment instanceof NoteTOGuestFragment) {
                ((NoteTOGuestFragment) fragment).submitFragment();
            } else if (fragment instanceof AboutYouFragment) {
                ((AboutYouFragment) fragment).submitFragment();
            } else if (fragment instanceof GuestRequirementFragment) {
                ((GuestRequirementFragment) fragment).submitFragment();
            } else if (fragment instanceof GroupSizeFragment) {
                ((GroupSizeFragment) fragment).submitFragment();
            } else if (fragment instanceof PriceFragment) {
                ((PriceFragment) fragment).submitFragment();
            } else if (fragment instanceof CancellationPolicyFragment) {
                ((CancellationPolicyFragment) fragment).submitFragment();
            }
        }
    }

    /**
     * Takes expId before userId; passing null for either makes onCreateValidation start a new
     * listing instead of resuming one.
     */
    public static Intent newInstance(Context context, String expId, String userId) {
        Intent intent = new Intent(context, CreateExperienceActivity.class);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(EXP_ID, expId);
        return intent;
    }


}
