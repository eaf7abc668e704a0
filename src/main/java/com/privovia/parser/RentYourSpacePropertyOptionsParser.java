package com.privovia.parser;

import com.privovia.datamodel.PropertyAttribute;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the option lists a new listing is built from (list_values). On success the callback
 * receives a list read by position: 0 property types and 1 room types (ArrayList of Option, from
 * "property" and "rooms" as in PropertyParser), 2 the guest count attribute from "accommodates"
 * (a PropertyAttribute), present only when the response has it.
 * <p>
 * A property attribute is {"attribute_id": int, "attribute_name": str, "attribute_type":
 * "text"|"option", "attribute_child": [{"attribute_child_id": int, "attribute_child_value": str}]}.
 */
public class RentYourSpacePropertyOptionsParser extends PropertyParser {

    private static final String ACCOMMODATES = "accommodates";

    private static final String ATTRIBUTE_ID = "attribute_id";
    private static final String ATTRIBUTE_NAME = "attribute_name";
    private static final String ATTRIBUTE_TYPE = "attribute_type";
    private static final String ATTRIBUTE_CHILD = "attribute_child";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks callBacks) throws JSONException {
        JSONObject jsonResponse = convertToJSONObject(response);
        if (WebConstants.SUCCESS == getResponseCode(jsonResponse)) {
            ArrayList<Object> optionList = new ArrayList<>();
            optionList.add(parsePropertyType(jsonResponse));
            optionList.add(parseRoomType(jsonResponse));
            if (jsonResponse.has(ACCOMMODATES)) {
                optionList.add(parsePropertyAttribute(getJSONObject(jsonResponse, ACCOMMODATES)));
            }
            callBacks.onSuccess(optionList);
        } else {
            callBacks.onFailed(getResponseMessage(jsonResponse));
        }
    }

    protected PropertyAttribute parsePropertyAttribute(JSONObject jsonObject) throws JSONException {
        PropertyAttribute attribute = new PropertyAttribute();
        attribute.setId(getInt(jsonObject, ATTRIBUTE_ID));
        attribute.setName(getString(jsonObject, ATTRIBUTE_NAME));
        attribute.setType(getString(jsonObject, ATTRIBUTE_TYPE));
        attribute.setItems(getJSONArray(jsonObject, ATTRIBUTE_CHILD));
        return attribute;
    }
}
