/*
 * Edits the group-size step of experience creation. One text field, filled from the first stored
 * group size in the arguments, must be non-empty and is then posted to the group-size endpoint.
 * Submission runs submitFragment, then ValidateInput, then SubmitValues. A successful reply is
 * parsed into lists that are handed back to the hosting CreateExperienceActivity.
 */
package com.privovia.createexperience.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.privovia.R;
import com.privovia.createexperience.activity.CreateExperienceActivity;
import com.privovia.createexperience.datamodel.CreateExperience;
import com.privovia.createexperience.datamodel.CreateExperienceDataList;
import com.privovia.createexperience.parser.CreateExperienceParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.util.UIUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class GroupSizeFragment extends Fragment {

    private static final String USER_ID = "USER_ID";
    private static final String EXP_ID = "EXP_ID";
    private static final String LIST = "LIST";

    private String UserId;
    private String ExpId;
    EditText editText;
    List<CreateExperience.GroupSize> list;

    public GroupSizeFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the user id, experience id and stored list into the arguments Bundle so onCreate can
     * read them after recreation; the list must be Serializable at runtime or the cast throws
     * ClassCastException.
     */
    public static GroupSizeFragment newInstance(String UserId, String ExpId, List<CreateExperience.GroupSize> list) {
        GroupSizeFragment fragment = new GroupSizeFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, UserId);
        args.putString(EXP_ID, ExpId);
        args.putSerializable(LIST, (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments UserId, ExpId and list remain null.
        if (getArguments() != null) {
            UserId = getArguments().getString(USER_ID);
            ExpId = getArguments().getString(EXP_ID);
            list = (List<CreateExperience.GroupSize>) getArguments().getSerializable(LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_size, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editText = view.findViewById(R.id.edt_group);

        // Only the first stored entry fills the field, and list must be non-null by this point; an
        // empty list leaves the field blank.
        if (!list.isEmpty()) {
            editText.setText(list.get(0).getGroupSize());
        }
    }

    /**
     * Called by the host when the step is submitted; the request goes out only if validation
     * passes.
     */
    public void submitFragment() {
        ValidateInput();
    }

    /**
     * The text is trimmed before the check, so a field holding only spaces gets the required-field
     * error and nothing is sent; otherwise the trimmed text is what gets posted.
     */
    public void ValidateInput() {

        // Reset errors.
        editText.setError(null);

        // Read the current field value.
        String meL = editText.getText().toString().trim();

        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(meL)) {
            editText.setError(getString(R.string.error_field_required));
            focusView = editText;
            cancel = true;
        }

        if (cancel) {
            // There was an error; focus the form field with the error.
            focusView.requestFocus();
        } else {
            // Send the value to the server.
            SubmitValues(UserId, ExpId, meL);
        }
    }

    /**
     * We_Meet carries the trimmed group size text; there is no numeric check here, so any
     * non-empty text is posted as group_size.
     */
    public void SubmitValues(String UserId, String ExpId, String We_Meet) {
        IWebServiceCallbacks jsonResponse = new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object object) throws JSONException {
                // The cast assumes CreateExperienceParser produced a CreateExperienceDataList; all
                // twenty-two lists from it are passed to setPreviousData so the activity holds the
                // reply's data.
                CreateExperienceDataList list = (CreateExperienceDataList) object;
                // Any other host activity leaves the reply unused.
                if (getActivity() instanceof CreateExperienceActivity) {
                    ((CreateExperienceActivity) getActivity()).setPreviousData(
                            list.getExperienceIdList(), list.getStepCompletedList(), list.getCategoriesFieldsList(),
                            list.getLanguageFieldsList(), list.getCurrencyFieldsList(), list.getBasicList(),
                            list.getLanguageList(), list.getOrganisationList(), list.getExperienceTitles(),
                            list.getTimingList(), list.getTagLineList(), list.getPhotosList(),
                            list.getWhatYouWillDoList(), list.getWhereYouWillBeList(), list.getWhereWeWillMeetList(),
                            list.getWhatYouWillProvideList(), list.getNoteTOGuestList(), list.getAboutYouList(),
                            list.getRequirementList(), list.getGroupSizeList(), list.getPriceList(),
                            list.getCancellationPolicyList());
                }
            }

            @Override
            public void onFailed(String message) throws JSONException {
                // On failure the message appears as a long snackbar and the field keeps its text
                // for another submit.
                UIUtil.showLongSnackBar(getActivity(), message);
            }
        };
        HashMap<String, String> values = new HashMap<>();
        values.put("user_id", UserId);
        values.put("exp_id", ExpId);
        values.put("group_size", We_Meet);

        // CreateExperienceParser turns the server reply into the object handed to onSuccess.
        WebRequestHelper.makeRequest(2, WebConstants.ADD_GROUP_SIZE, values, new CreateExperienceParser(),
                jsonResponse);
    }
}
