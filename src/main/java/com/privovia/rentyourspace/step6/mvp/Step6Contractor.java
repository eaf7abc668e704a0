/*
 * Declares the three roles of this step: the view the fragment implements, the presenter that
 * turns view actions into model calls and results into view updates, and the model that performs
 * the save.
 */
package com.privovia.rentyourspace.step6.mvp;

import com.privovia.base.BaseView;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.datamodel.RentYourSpaceImpl;

import java.util.ArrayList;

public class Step6Contractor {

    public interface View extends BaseView{
        void showPropertyTypeEmpty();
        void showRoomTypeEmpty();
        void setPreviousValue(RentYourSpaceImpl.Step6 previousValue);
        void moveNextFragment(ArrayList<RentYourSpace> mRentYourSpaceList);
    }

    public interface Presenter{
        void onViewCreated(RentYourSpaceImpl.Step6 mPreviousValue);
        /**
         * attribute is the listing-attribute JSON object already serialized to a string.
         */
        void onPropertyInfoSelected(String id, String property_type,String room_type,String attribute);
        void onListInfoPost(ArrayList<RentYourSpace> mRentYourSpaceList);
        void onError(String msg);
    }

    public interface Model{
        void savePropertyListingInfo(String id,String property_type,String room_type,String attribute);
    }
}
