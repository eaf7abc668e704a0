/*
 * Lets the user add a new item to an experience or edit an existing one on a single screen whose
 * mode comes from the launching intent. The static factories put the mode (1 add, 2 update) and
 * the ids into extras, and onCreate reads them back and wires up the form. In update mode, each
 * onResume asks the presenter to load the item, which arrives in SetPreviousData and fills the
 * fields. Submitting goes through the presenter to ValidateInput, which passes the trimmed values
 * on. SuccessResponse then closes the screen with a toast that depends on the mode.
 */
package com.privovia.createexperience.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.privovia.R;
import com.privovia.createexperience.datamodel.PreviousItem;
import com.privovia.createexperience.mvp.addItem.ItemContractor;
import com.privovia.createexperience.mvp.addItem.ItemPresenter;
import com.privovia.util.UIUtil;

import java.util.List;

public class AddItemActivity extends AppCompatActivity implements ItemContractor.View, View.OnClickListener {
    /**
     * Extra keys shared by the factories and onCreate; if one side changes without the other, the
     * value read back is missing (null, or -1 for TYPE).
     */
    private static final String TYPE = "TYPE";
    private static final String USER_ID = "USER_ID";
    private static final String EXP_ID = "EXP_ID";
    private static final String ITEM_ID = "ITEM_ID";
    private ItemPresenter presenter;
    ProgressDialog dialog;
    /**
     * Mode read from the TYPE extra: 1 adds, 2 updates, and -1 means the extra was absent; only 2
     * gets the update title and the onResume reload.
     */
    private int Action;
    private String UserId;
    private String ExpId;
    private String ItemId;

    private EditText Title, About, Qty, Desc;

    /**
     * Builds the add-mode intent; no ITEM_ID is set, so ItemId stays null because SetPreviousData
     * is reached only through the update-mode reload.
     */
    public static Intent addItem(Context context, String userId, String expId) {
        Intent intent = new Intent(context, AddItemActivity.class);
        intent.putExtra(TYPE, 1);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(EXP_ID, expId);
        return intent;
    }

    /**
     * Builds the update-mode intent; the ITEM_ID given here is what onResume passes to the
     * presenter to load the item.
     */
    public static Intent updateItem(Context context, String userId, String expId, String itemId) {
        Intent intent = new Intent(context, AddItemActivity.class);
        intent.putExtra(TYPE, 2);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(EXP_ID, expId);
        intent.putExtra(ITEM_ID, itemId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_item);
        presenter = new ItemPresenter(this);
        dialog = new ProgressDialog(this);
        Action = getIntent().getIntExtra(TYPE, -1);
        UserId = getIntent().getStringExtra(USER_ID);
        ExpId = getIntent().getStringExtra(EXP_ID);
        ItemId = getIntent().getStringExtra(ITEM_ID);
        Title = findViewById(R.id.edt_item_title);
        About = findViewById(R.id.edt_item_about);
        Qty = findViewById(R.id.edt_item_qty);
        Desc = findViewById(R.id.edt_item_desc);
        Button submit = findViewById(R.id.btn_item_submit);
        Button cancel = findViewById(R.id.btn_item_cancel);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        TextView title = findViewById(R.id.home_tool_bar);
        if (Action == 2) {
            title.setText(R.string.update_Item);
        } else {
            title.setText(R.string.adding_Item);
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        submit.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so coming back to the screen reloads the item and
        // refills the fields.
        if (Action == 2) {
            presenter.onCreateView(ItemId);
        }
    }

    @Override
    public void showProgressDialog() {
        dialog.setMessage("Please wait.");
        // Not cancelable, so the user cannot dismiss it while a submit is in flight;
        // SuccessResponse hides it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void hideProgressDialog() {
        dialog.dismiss();
    }

    @Override
    public void SetPreviousData(List<PreviousItem> list) {
        // Reads only the first entry, so the list must hold at least one element; ItemId is
        // replaced by the id from the response, and that id is what onSubmitValues later receives.
        ItemId = list.get(0).getId();
        // Each detail overwrites all four fields, so if there are several details, the last one
        // stays on screen.
        for (PreviousItem.ItemDetail itemDetail : list.get(0).getList()) {
            Title.setText(itemDetail.getTitle());
            About.setText(itemDetail.getAbout());
            Qty.setText(itemDetail.getQuantity());
            Desc.setText(itemDetail.getDesc());
        }
    }

    @Override
    public void ValidateInput() {
        String title = Title.getText().toString().trim();
        String about = About.getText().toString().trim();
        String qty = Qty.getText().toString().trim();
        String desc = Desc.getText().toString().trim();

        View focusView = null;
        boolean cancel = false;

        // Reset errors.
        Title.setError(null);
        About.setError(null);
        Qty.setError(null);
        Desc.setError(null);

        // Checks run in field order and stop at the first empty one, so only one error shows at a
        // time; e.g. an empty title and an empty quantity mark only the title. Whitespace-only
        // input counts as empty because of the trim above.
        if (TextUtils.isEmpty(title)) {
            Title.setError(getString(R.string.error_field_required));
            focusView = Title;
            cancel = true;
        } else if (TextUtils.isEmpty(about)) {
            About.setError(getString(R.string.error_field_required));
            focusView = About;
            cancel = true;
        } else if (TextUtils.isEmpty(qty)) {
            Qty.setError(getString(R.string.error_field_required));
            focusView = Qty;
            cancel = true;
        } else if (TextUtils.isEmpty(desc)) {
            Desc.setError(getString(R.string.error_field_required));
            focusView = Desc;
            cancel = true;
        } else {
            // The dialog is shown just before handing the values to the presenter, and
            // SuccessResponse hides it.
            showProgressDialog();
            presenter.onSubmitValues(Action, ItemId, UserId, ExpId, title, about, qty, desc);
        }

        if (cancel) {
            focusView.requestFocus();
        }
    }

    @Override
    public void FailedResponse(String message) {
        UIUtil.showShortSnackBar(this, message);
    }

    @Override
    public void SuccessResponse() {
        hideProgressDialog();
        // Action 1 gets the added message; any other value, including update mode 2, gets the
        // updated message.
        if (Action == 1) {
            Toast.makeText(this, "Item Added successfully!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Item Updated successfully!", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_item_submit:
                // Submit goes through the presenter instead of calling ValidateInput directly;
                // cancel just closes the screen.
                presenter.onValidateInput();
                break;
            case R.id.btn_item_cancel:
                finish();
                break;
        }
    }
}
