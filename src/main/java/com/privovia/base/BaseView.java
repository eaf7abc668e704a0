package com.privovia.base;

/**
 * Calls every MVP view offers its presenter: the progress indicator and an error message.
 */
public interface BaseView {

    void showProgressBar();

    void hideProgressBar();

    void showError(String message);
}
