/*
 * Builds a per-trip popup menu whose entries depend on the trip's status flags, and relays taps on
 * those entries to a listener. The constructor adds entries in a fixed sequence, all in group 1,
 * and uses each add's order argument (1 to 4) to position them. A listener must be set with
 * setOptionClickListener to receive callbacks, and showMenu displays the popup.
 */
package com.privovia.customview;

import android.content.Context;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.privovia.BaseApplication;
import com.privovia.R;
import com.privovia.datamodel.Trip;

public class TripOptionPopup extends PopupMenu implements PopupMenu.OnMenuItemClickListener {
    private Context mContext;
    private Trip mTrip;
    private TripOptionClickListener mListener;
    /**
     * Holds the dispute label, which initDispute may replace with the disputed text.
     */
    private String disputed;
    /**
     * When true, initCancel adds no cancel entry at all.
     */
    boolean pastTrip;

    public TripOptionPopup(Context context, View anchor, Trip trip, boolean checkPastTrip) {
        super(context, anchor);
        this.mContext = context;
        this.mTrip = trip;
        this.pastTrip = checkPastTrip;
        initReview();
        initDispute();
        initMessage();
        initCancel();
        initInvoice();
        initHappyStayIng();

        setOnMenuItemClickListener(this);
    }

    private void initHappyStayIng() {
        String happyStaying = BaseApplication.getContext().getString(R.string.happystaying);
            // The happy-stay entry appears only when getShowStatus is true.
            if(mTrip.getShowStatus()) {
                getMenu().add(1, R.id.happy_stay, 1, happyStaying);
            }
      }

    private void initCancel() {
        // This local shadows the disputed field, so the field keeps its dispute label.
        String disputed = BaseApplication.getContext().getString(R.string.cancel_pop_item);
        if (!pastTrip) {


            if(mTrip.getCancelShowStatus()) {

                getMenu().add(1, R.id.menu_cancel, 1, disputed);
            }


            // If both getCancelShowStatus and getIsCanceled are true, two entries with the same id
            // menu_cancel are added, one labelled cancel and one labelled canceled.
            if(mTrip.getIsCanceled()){
                disputed = BaseApplication.getContext().getString(R.string.canceled);
                getMenu().add(1, R.id.menu_cancel, 1, disputed);
            }

        }
    }


    private void initReview() {
        String review = BaseApplication.getContext().getString(R.string.review_pop_item);
        // Being reviewed only swaps the label; whether the entry appears depends on
        // isReviewShowStatus.
        if (mTrip.isReviewed()) {
            review = BaseApplication.getContext().getString(R.string.reviewed);
        }
        if(mTrip.isReviewShowStatus()) {
            getMenu().add(1, R.id.menu_review, 1, review);
        }
    }

    private void initDispute() {
        disputed = BaseApplication.getContext().getString(R.string.dispute_pop_item);

        // The disputed label is used only when the show status is false and the trip is disputed;
        // if both are false, no dispute entry is added.
        if(mTrip.getDisputeShowStatus()) {
            getMenu().add(1, R.id.menu_dipute, 2, disputed);
        }else if(mTrip.isDisputed()){
            disputed = BaseApplication.getContext().getString(R.string.disputed);
            getMenu().add(1, R.id.menu_dipute, 2, disputed);
        }
    }

    private void initMessage() {

        getMenu().add(1, R.id.menu_message, 3, BaseApplication.getContext().getString(R.string.message));

    }

    private void initInvoice() {

        getMenu().add(1, R.id.invoice_receipt, 4, BaseApplication.getContext().getString(R.string.invoice_receipt));

    }

    public void setOptionClickListener(TripOptionClickListener listener) {
        this.mListener = listener;
    }

    public void showMenu() {
        show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // With no listener, the method returns here, so the explicit dismiss below does not run.
        if (mListener == null)
            return false;

        switch (item.getItemId()) {
            case R.id.menu_cancel:
                Log.d("CancelId", (item.getItemId()) + "");
                mListener.onCancelClicked(mTrip, mTrip.getIsCanceled());
                break;
            case R.id.menu_review:
                mListener.onReviewClicked(mTrip, mTrip.isReviewed());
                break;
            case R.id.menu_dipute:
                mListener.onDisputeClicked(mTrip, mTrip.isDisputed());
                break;
            case R.id.invoice_receipt:
                mListener.onInvoiceClicked(mTrip);
                break;
            case R.id.menu_message:
                mListener.onMessageClicked(mTrip);
                break;
        }
        // Ids with no case, such as happy_stay, reach this line without any callback.
        dismiss();
        return false;
    }

    /**
     * The boolean arguments carry the trip's cancel, review or dispute flag, read when the entry
     * is tapped.
     */
    public interface TripOptionClickListener {
        void onReviewClicked(Trip mTrip, boolean reviewed);

        void onDisputeClicked(Trip mTrip, boolean disputed);

        void onInvoiceClicked(Trip mTrip);

        void onMessageClicked(Trip mTrip);

        void onCancelClicked(Trip mTrip, boolean cancelFlag);


    }
}
