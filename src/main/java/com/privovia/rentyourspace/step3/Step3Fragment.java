/*
 * Shows the property description form: title, summary, optional detail texts and two booking
 * checkboxes. submitFragment sends them to a Step3Presenter. newInstance packs the property id and
 * the saved step data into the arguments. onViewCreated reads them back, binds the views, hands
 * the data to the presenter, and sets up the expandable detail link and the checkbox rules.
 * Presenter callbacks then show field errors or progress, or pass the server's list to the hosting
 * activity to move on.
 */
package com.privovia.rentyourspace.step3;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CustomProgressBar;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.datamodel.RentYourSpaceImpl;
import com.privovia.rentyourspace.StepResultListener;
import com.privovia.rentyourspace.step3.mvp.Step3Contractor;
import com.privovia.rentyourspace.step3.mvp.Step3Presenter;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;

import java.util.ArrayList;

public class Step3Fragment extends BaseFragment implements Step3Contractor.View {

    /**
     * Created in onViewCreated, so submitFragment relies on the view having been created first.
     */
    Step3Presenter presenter;
    private static final String PROPERTY_ID = "property_id";
    private String propertyId;
    private static final String DATA = "step3";
    /**
     * Read from the arguments in onViewCreated. Its admin instant-pay status decides whether the
     * instant-pay box is shown.
     */
    RentYourSpaceImpl.Step3 step3Data = null;
    EditText mTitleEditText, mSummaryEditText, mOtherThingsToNoteEditText, mHouseRulesEditText;
    EditText mGuestAccessEdt, mInteractionGuestEdt, mNegihborhoodEdt, mSpaceEdt;

    TextView mAddDetailTextView;
    LinearLayout mDetailedLayout, mHouseRulesLayout, mOtherThingsToNoteLayout, mSpaceLayout;
    CheckBox request_to_book_chk, instant_pay_chk;
    CustomProgressBar progressBar;

    /**
     * The RentYourSpace passed here is later cast to RentYourSpaceImpl.Step3 in onViewCreated, so
     * callers must pass that subtype.
     */
    public static Step3Fragment newInstance(String propertyId, RentYourSpace rentYourSpace) {
        Step3Fragment fragment = new Step3Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(PROPERTY_ID, propertyId);
        bundle.putSerializable(DATA, rentYourSpace);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_step3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleEditText = view.findViewById(R.id.title_edt);
        mSummaryEditText = view.findViewById(R.id.summary_edt);
        mOtherThingsToNoteEditText = view.findViewById(R.id.other_things_edt);
        mHouseRulesEditText = view.findViewById(R.id.describe_house_rule_edt);
        mGuestAccessEdt = view.findViewById(R.id.guest_access_edt);
        mInteractionGuestEdt = view.findViewById(R.id.interaction_guest_edt);
        mNegihborhoodEdt = view.findViewById(R.id.neighborhood_edt);
        mSpaceEdt = view.findViewById(R.id.space_edt);
        mAddDetailTextView = view.findViewById(R.id.add_detail_description_tv);
        mDetailedLayout = view.findViewById(R.id.detailed_information_layout);
        mOtherThingsToNoteLayout = view.findViewById(R.id.other_things_layout);
        mHouseRulesLayout = view.findViewById(R.id.house_rules_layout);
        mSpaceLayout = view.findViewById(R.id.space_layout);
        request_to_book_chk = view.findViewById(R.id.request_to_book_chk);
        // Request-to-book starts checked; updateValues can clear it when saved data says
        // otherwise.
        request_to_book_chk.setChecked(true);
        instant_pay_chk = view.findViewById(R.id.instant_pay_chk);
        progressBar = new CustomProgressBar(getActivity());

        step3Data = (RentYourSpaceImpl.Step3) getArguments().getSerializable(DATA);
        propertyId = getArguments().getString(PROPERTY_ID);
        presenter = new Step3Presenter(this);
        // The presenter receives the saved step data only after every view above has been bound.
        presenter.onViewCreated(step3Data);

        //hide or show instant pay checkbox from admin settings
        if(step3Data.getAdminInstantPayStaus() != null) {
            if (step3Data.getAdminInstantPayStaus().equals("allowed")) {
                instant_pay_chk.setVisibility(View.VISIBLE);
            } else {
                instant_pay_chk.setVisibility(View.GONE);
            }
        }

        // Only part of the string becomes a link. Tapping it reveals the detail, house-rules and
        // other-notes sections and hides the link text itself.
        SpannableString spannableString = new SpannableString(getString(R.string.more_detail_information));
        // Update foreground color
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mAddDetailTextView.setVisibility(View.GONE);
                mDetailedLayout.setVisibility(View.VISIBLE);
                mHouseRulesLayout.setVisibility(View.VISIBLE);
                mOtherThingsToNoteLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(Color.BLUE);
            }
        };

        // The span covers characters 38 through 63 of the resource string. The text must therefore
        // be at least 64 characters long or setSpan throws, so changing the string means
        // rechecking these offsets.
        spannableString.setSpan(clickableSpan, 38, 64, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAddDetailTextView.setText(spannableString);
        // LinkMovementMethod is what makes the ClickableSpan respond to taps.
        mAddDetailTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Both listeners apply the same rule after the click has toggled a box. Clearing
        // request-to-book is accepted only while instant pay is checked; in every other case
        // request-to-book is forced back on. So at least one box stays checked; for example,
        // clearing instant pay while request-to-book is off re-checks request-to-book.
        request_to_book_chk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!request_to_book_chk.isChecked() && instant_pay_chk.isChecked()) {
                    instant_pay_chk.setChecked(true);
                } else {
                    request_to_book_chk.setChecked(true);
                }
            }
        });
        instant_pay_chk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!request_to_book_chk.isChecked() && instant_pay_chk.isChecked()) {
                    instant_pay_chk.setChecked(true);
                } else {
                    request_to_book_chk.setChecked(true);
                }
            }
        });
    }

    /**
     * Reads the stored user id and every field, turns each checkbox into "Yes" or "No", and hands
     * everything to the presenter. Only the title and summary are trimmed; the other texts are
     * sent as typed.
     */
    public void submitFragment() {
        String userId = AppPreference.getString(getActivity(), "userid");
        String propertyTitle = mTitleEditText.getText().toString().trim();
        String propertyDescription = mSummaryEditText.getText().toString().trim();
        String otherThingsToNote = mOtherThingsToNoteEditText.getText().toString();
        String houseRules = mHouseRulesEditText.getText().toString();
        String guestAccess = mGuestAccessEdt.getText().toString();
        String interactionWithGuest = mInteractionGuestEdt.getText().toString();
        String neighborhood = mNegihborhoodEdt.getText().toString();
        String space = mSpaceEdt.getText().toString();
        String requeestTobook = "No";
        String instantPay = "No";

        if (request_to_book_chk.isChecked()) {
            requeestTobook = "Yes";
        }
        if (instant_pay_chk.isChecked()) {
            instantPay = "Yes";
        }
        presenter.postPropertyDescription(requeestTobook, instantPay, userId, propertyId, propertyTitle, propertyDescription, otherThingsToNote, houseRules, guestAccess, interactionWithGuest, neighborhood, space);
    }

    @Override
    public void onSuccessMoveNextFragment(ArrayList<RentYourSpace> rentYourSpaceList) {
        System.out.println("step3 entered");
        // The list is forwarded only when the hosting activity implements StepResultListener;
        // otherwise nothing moves on.
        if (getActivity() instanceof StepResultListener) {
            System.out.println("step3 moved");
            ((StepResultListener) getActivity()).onStepsResultListener(rentYourSpaceList);
        }
    }

    @Override
    public void showTitleEmpty() {
        mTitleEditText.setError(getString(R.string.property_title_empty));
    }

    @Override
    public void showDescriptionEmpty() {
        mSummaryEditText.setError(getString(R.string.property_desc_should_not_be_empty));
    }

    @Override
    public void updateValues(RentYourSpaceImpl.Step3 step3Data) {
        // Nothing is restored for a step that is not yet completed, which leaves the defaults from
        // onViewCreated in place.
        if (!step3Data.isCompleted()) {
            return;
        }

        mTitleEditText.setText(UIUtil.capitalize(step3Data.getPropertyTitle()));
        mSummaryEditText.setText(step3Data.getPropertyDescription());
        String houseRules = step3Data.getHouseRules();
        String otherThingsToNote = step3Data.getOtherThingNote();
        mHouseRulesEditText.setText(houseRules);
        mGuestAccessEdt.setText(step3Data.getGuestAccess());
        mInteractionGuestEdt.setText(step3Data.getInteractionWithGuest());
        mNegihborhoodEdt.setText(step3Data.getNeighborHood());
        mOtherThingsToNoteEditText.setText(otherThingsToNote);
        mSpaceEdt.setText(step3Data.getSpace());

        // Only the exact string "Yes" checks a box; any other value clears it.
        if(step3Data.getInstantPay().equals("Yes")) {
            instant_pay_chk.setChecked(true);
        } else {
            instant_pay_chk.setChecked(false);
        }
        if(step3Data.getRequestToBook().equals("Yes")) {
            request_to_book_chk.setChecked(true);
        } else {
            request_to_book_chk.setChecked(false);
        }


        // The detail section opens when either house rules or other things to note has text.
        // Otherwise the link that opens it is shown instead.
        if (TextUtils.isEmpty(houseRules) && TextUtils.isEmpty(otherThingsToNote)) {
            mDetailedLayout.setVisibility(View.GONE);
            mAddDetailTextView.setVisibility(View.VISIBLE);
        } else {
            mDetailedLayout.setVisibility(View.VISIBLE);
            mAddDetailTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {
        progressBar.showProgress();
    }

    @Override
    public void hideProgressBar() {
        progressBar.dismissProgress();
    }

    @Override
    public void showError(String errorMessage) {
        showErrorMessage(errorMessage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the progress indicator even when hideProgressBar was never reached, for example
        // when the fragment goes away during a request.
        progressBar.dismissProgress();
    }
}
