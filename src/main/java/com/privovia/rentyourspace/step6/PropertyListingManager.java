/*
 * Builds one form row per listing attribute inside a container, then reads or restores their
 * values as a JSON object keyed by attribute id. constructView must run first, because each row's
 * input widget takes the attribute id as its view id, and the read and restore methods find
 * widgets only by that id. Text attributes become EditText rows and option attributes become
 * Spinner rows. Spinner position 0 is read as no choice, so item i of the items array sits at
 * position i + 1.
 */
package com.privovia.rentyourspace.step6;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.datamodel.PropertyAttribute;
import com.privovia.rentyourspace.DecoratedAdapter;
import com.privovia.util.UIUtil;
import com.privovia.util.Utility;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PropertyListingManager {
    private static final String TEXT = "text";
    private static final String OPTION = "option";
    private final List<PropertyAttribute> mPropertyAttributeList;
    private final ViewGroup mContainerView;

    public PropertyListingManager(ViewGroup containerView, List<PropertyAttribute> propertyAttributeList) {
        mContainerView = containerView;
        mPropertyAttributeList = propertyAttributeList;
    }

    /**
     * Does nothing if either the list or the container is null, and attributes whose type is
     * neither text nor option get no row.
     */
    public void constructView() {
        if (mPropertyAttributeList == null || mContainerView == null) {
            return;
        }

        for (PropertyAttribute attribute : mPropertyAttributeList) {
            if (attribute.getType().equals(TEXT)) {
                createEditView(mContainerView, attribute);
            } else if (attribute.getType().equals(OPTION)) {
                createDropDownView(mContainerView, attribute);
            }
        }
    }

    private void createEditView(final ViewGroup containerView, final PropertyAttribute attribute) {
        LayoutInflater inflater = LayoutInflater.from(containerView.getContext());
        View rowView = inflater.inflate(R.layout.property_listing_info_edit_view_layout, containerView, false);

        TextView attrTxt = (TextView) rowView.findViewById(R.id.property_listing_attribute_tv);
        EditText attrEdt = (EditText) rowView.findViewById(R.id.property_listing_attribute_edt);
        // The attribute id replaces the layout id so that getPropertyListingInfo and setTextValue
        // can find this field again.
        attrEdt.setId(attribute.getId());

        attrTxt.setText(String.format("%s", Utility.toTitleCase(attribute.getName())));

        containerView.addView(rowView);
    }

    private void createDropDownView(ViewGroup containerView, PropertyAttribute attribute) {
        LayoutInflater inflater = LayoutInflater.from(containerView.getContext());
        View rowView = inflater.inflate(R.layout.property_listing_info_drop_view_layout, containerView, false);
        TextView attrTxt = (TextView) rowView.findViewById(R.id.property_listing_attribute_tv);
        Spinner attrSpinner = (Spinner) rowView.findViewById(R.id.property_listing_attribute_spn);

        String[] spinnerArray = getListItems(attribute);
        // A missing, empty or malformed items array gives a spinner with no options instead of a
        // null adapter list.
        if (spinnerArray == null) spinnerArray = new String[0];
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(containerView.getContext(),
                android.R.layout.simple_spinner_item, spinnerArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // The decorated adapter gets the select_item prompt, and the rest of this class reads
        // spinner position 0 as that prompt, not as an item.
        DecoratedAdapter decoratedAdapter = new DecoratedAdapter(adapter, containerView.getContext().getString(R.string.select_item), containerView.getContext());
        attrSpinner.setAdapter(decoratedAdapter);
        if (attribute.getId() == 30 || attribute.getId() == 31)
            attrTxt.setText(Utility.toTitleCase(attribute.getName() + " *"));
        else
            attrTxt.setText(Utility.toTitleCase(attribute.getName()));
        attrSpinner.setId(attribute.getId());
        containerView.addView(rowView);
    }


    /**
     * Returns the display values in the same order as the items array, so a spinner index maps
     * back to its JSON object. Returns null when there are no items or an entry lacks
     * attribute_child_value.
     */
    private String[] getListItems(PropertyAttribute propertyAttribute) {
        Log.d("ArrayAdapter", "PropertyAttribute: " + propertyAttribute.getId());
        JSONArray jsonArray = propertyAttribute.getItems();
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }

        try {
            int nItems = jsonArray.length();
            String[] items = new String[nItems];
            for (int i = 0; i < nItems; i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String itemName = object.getString("attribute_child_value");
                items[i] = itemName;
            }

            return items;
        } catch (JSONException e) {
            Log.d("rent_your_space", e.getMessage());
            return null;
        }

    }

    /**
     * Collects the form into a JSON object keyed by the attribute id as a string. Text fields give
     * their trimmed text, possibly empty, and spinners give the attribute_child_id of the chosen
     * item. Returns null after a toast when the spinner for id 30 or 31 is unselected. A
     * JSONException stops the loop, and the fields gathered so far are returned.
     */
    public JSONObject getPropertyListingInfo() {
        JSONObject selectedObject = new JSONObject();

        try {
            for (PropertyAttribute attribute : mPropertyAttributeList) {
                // Attributes with no matching widget, such as types that constructView skipped,
                // are neither EditText nor Spinner and add nothing.
                View attrView = mContainerView.findViewById(attribute.getId());
                if (attrView instanceof EditText) {
                    String value = ((EditText) attrView).getText().toString().trim();
                    if (TextUtils.isEmpty(value)) {

                    }
                    selectedObject.put(String.valueOf(attribute.getId()), value);
                } else if (attrView instanceof Spinner) {
                    Log.d("spinnerValue", "" + attribute.getItems());
                    // Undoes the one-place shift from the prompt row. With items
                    // [{attribute_child_id 7}, {attribute_child_id 9}], spinner position 2 gives
                    // pos 1 and stores 9, while position 0 gives -1.
                    int pos = ((Spinner) attrView).getSelectedItemPosition() - 1;
                    int id;
                    if (attribute.getId() == 30 || attribute.getId() == 31) {
                        if (pos >= 0) {
                            id = attribute.getItems().getJSONObject(pos).getInt("attribute_child_id");
                        } else {
                            Context context = attrView.getContext();
                            UIUtil.showToast(context, context.getString(R.string.select_item_1));
                            return null;

                        }
                    } else {
                        // Other spinners left on the prompt are left out of the result.
                        if (pos == -1) continue;
                        id = attribute.getItems().getJSONObject(pos).getInt("attribute_child_id");
                    }
                    selectedObject.put(String.valueOf(attribute.getId()), id);
                }
                System.out.println("selectedObject:"+selectedObject);
            }

        } catch (JSONException e) {
            Log.d("rent_your_space", e.getMessage());
        }

        return selectedObject;

    }

    /**
     * Restores values in the format that getPropertyListingInfo produces. Keys absent from the
     * object leave their widget unchanged, and a JSONException skips the remaining attributes.
     */
    public void setAttributeValues(JSONObject object) {
        if (object == null) {
            return;
        }

        try {
            for (PropertyAttribute attribute : mPropertyAttributeList) {
                if (object.has(String.valueOf(attribute.getId()))) {
                    if (attribute.getType().equals(TEXT)) {
                        setTextValue(attribute, object);
                    } else if (attribute.getType().equals(OPTION)) {
                        setDropDownValue(attribute, object);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("rent_your_space", e.getMessage());
        }

    }

    public void setTextValue(PropertyAttribute attribute, JSONObject object) throws JSONException {
        View attrView = mContainerView.findViewById(attribute.getId());

        if (attrView instanceof EditText) {
            String value = object.getString(String.valueOf(attribute.getId()));
            ((EditText) attrView).setText(value);

        }
    }

    private void setDropDownValue(PropertyAttribute attribute, JSONObject object) throws JSONException {
        int attributeId = attribute.getId();
        View attrView = mContainerView.findViewById(attributeId);

        if (attrView instanceof Spinner) {
            String tmp = object.getString(String.valueOf(attributeId));
            // The stored value is the attribute_child_id, read as text and parsed back to an int
            // before the lookup.
            int value = Integer.parseInt(tmp);
            int pos = getListingItemIndexById(attribute, value);
            ((Spinner) attrView).setSelection(pos);

        }
    }

    /**
     * Maps an attribute_child_id to a spinner position by adding one to its index in items, so id
     * 9 at index 1 selects position 2. An unknown id returns 0, the prompt, and an unreadable
     * entry is logged and skipped.
     */
    private int getListingItemIndexById(PropertyAttribute attribute, int id) {
        JSONArray items = attribute.getItems();
        for (int i = 0; i < items.length(); i++) {
            try {
                if (id == items.getJSONObject(i).getInt("attribute_child_id"))
                    return i + 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return 0;
    }
}
