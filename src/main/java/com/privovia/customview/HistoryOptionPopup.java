/*
 * A popup menu of actions for one experience history entry, built once in the constructor from
 * that entry's state. The review and message items always appear; the cancel item appears only
 * when the entry is not expired. The review and cancel labels switch to their past-tense strings
 * once the entry is reviewed or cancelled. Taps go to an ExpOptionClickListener together with the
 * entry and its current flag.
 */
package com.privovia.customview;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.privovia.BaseApplication;
import com.privovia.R;
import com.privovia.exphistory.datamodel.ExperienceHistory;

/**
 * Description :  PopupMenu holder class for the Experience history options.
 */
public class HistoryOptionPopup extends PopupMenu
        implements PopupMenu.OnMenuItemClickListener {

    private Context mContext;
    private ExperienceHistory history;
    private ExpOptionClickListener mListener;
    private String cancel;

    public HistoryOptionPopup(Context context, View anchor,
                              ExperienceHistory expHistory) {
        super(context, anchor);

        this.mContext = context;
        this.history = expHistory;

        initReview();
        initCancel();
        initMessage();

        setOnMenuItemClickListener(this);
    }

    private void initReview() {

        String review = BaseApplication.getContext().getString(R.string.review_pop_item);

        if (history.isReviewed()) {
            review = BaseApplication.getContext().getString(R.string.reviewed);
        }

        // The order values FIRST, FIRST+1 and FIRST+2 fix the display order as review, cancel,
        // message, whichever items are present.
        getMenu().add(Menu.FIRST, R.id.menu_exp_review, Menu.FIRST, review);
    }

    private void initCancel() {

        cancel = BaseApplication.getContext().getString(R.string.cancel);

        if (history.isCancelled()) {
            cancel = BaseApplication.getContext().getString(R.string.canceled);
        }

        if (!history.isExpired()){
            getMenu().add(Menu.FIRST, R.id.menu_exp_cancel, Menu.FIRST + 1, cancel);
        }
    }

    private void initMessage() {

        String message = BaseApplication.getContext().getString(R.string.message);

        getMenu().add(Menu.FIRST, R.id.menu_exp_message, Menu.FIRST + 2, message);
    }

    public void setOptionClickListener(ExpOptionClickListener listener) {
        this.mListener = listener;
    }

    public void showMenu() {
        show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // With no listener the tap is ignored and dismiss is not called here.
        if (mListener == null) {
            return false;
        }

        switch (menuItem.getItemId()) {
            case R.id.menu_exp_message:
                mListener.onMessageClicked(history);
                break;
            case R.id.menu_exp_cancel:
                // Passes the entry's current cancelled state, the same state that chose the item's
                // label.
                mListener.onCancelClicked(history, history.isCancelled());
                break;
            case R.id.menu_exp_review:
                mListener.onReviewClicked(history, history.isReviewed());
                break;
            default:
                break;
        }

        // Returns false even after handling, so the event is reported as not consumed.
        dismiss();
        return false;
    }

    /**
     * An interface to get click events for the given options
     */
    public interface ExpOptionClickListener {
        void onCancelClicked(ExperienceHistory history, boolean isCancelled);

        void onReviewClicked(ExperienceHistory history, boolean isReviewed);

        void onMessageClicked(ExperienceHistory history);
    }
}
