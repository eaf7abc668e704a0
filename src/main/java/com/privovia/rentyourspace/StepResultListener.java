package com.privovia.rentyourspace;

import com.privovia.datamodel.RentYourSpace;

import java.util.List;

/**
 * Implemented by the activity hosting the listing steps. A step that was saved hands over the
 * listing's state as RentYourSpaceParser returns it, read by position (index i is step i).
 */
public interface StepResultListener {

    void onStepsResultListener(List<RentYourSpace> rentYourSpaces);
}
