/*
 * Parses a provided-item response into a PreviousItemList holding one PreviousItem, which carries
 * the top-level kit_id and the details read from the kit_details object. parseResponse checks the
 * response code and builds the list through parseItemArray and getItemList. It stores that list on
 * a field-held PreviousItemList and passes that same object to onSuccess; other codes send the
 * response message to onFailed.
 */
package com.privovia.createexperience.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.createexperience.datamodel.PreviousItem;
import com.privovia.createexperience.datamodel.PreviousItemList;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemParser extends JSONBaseParser {

    /**
     * Created once per parser, so repeated successful parses on one instance pass the same
     * PreviousItemList to onSuccess.
     */
    private PreviousItemList dataList = new PreviousItemList();

    @Override
    public void parseResponse(String response, IWebServiceCallbacks
            callbacks) throws JSONException {
        JSONObject jsonBase = convertToJSONObject(response);
        if (WebConstants.SUCCESS == getResponseCode(jsonBase)) {
            List<PreviousItem> list = parseItemArray(jsonBase);
            dataList.setItemList(list);
            callbacks.onSuccess(dataList);
        }
        else {
            callbacks.onFailed(getResponseMessage(jsonBase));
        }
    }

    private List<PreviousItem> parseItemArray(JSONObject jsonObject) throws
            JSONException {
        List<PreviousItem> list = new ArrayList<PreviousItem>();
        PreviousItem item = new PreviousItem();
        item.setId(jsonObject.getString("kit_id"));
        item.setList(getItemList(jsonObject));
        list.add(item);
        return list;
    }

    private List<PreviousItem.ItemDetail>
    getItemList(JSONObject jsonObject)
            throws JSONException {
        List<PreviousItem.ItemDetail> list =
                new ArrayList<PreviousItem
                        .ItemDetail>();

        PreviousItem.ItemDetail item
                = new PreviousItem
                .ItemDetail();
        // kit_details is read as an object, not an array. The loop adds the single ItemDetail on
        // its first pass and then breaks, so the list holds one entry when the object has any key
        // and none when it is empty.
        JSONObject json = jsonObject.getJSONObject("kit_details");
        for (int i = 0; i < json.length(); i++) {
            item.setTitle(json.getString(
                    "kit_title"));
            item.setAbout(json.getString("kit_details"));
            item.setQuantity(json.getString("kit_count"));
            item.setDesc(json.getString
                    ("kit_description"));
            list.add(item);
            break;
        }
        return list;
    }
}
