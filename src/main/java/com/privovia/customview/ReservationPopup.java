/*
 * A popup menu of actions for one reservation, filled in by the constructor from the reservation's
 * state. An invoice item is always added. A cancel entry is added when cancellation should be
 * shown, and another one, labelled with who cancelled, when the reservation is already cancelled.
 * Taps go to a ReservationClickListener together with the reservation.
 */
package com.privovia.customview;

import android.content.Context;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.privovia.BaseApplication;
import com.privovia.R;
import com.privovia.datamodel.Reservation;

/**
 * Description :  PopupMenu holder class for the reservation options.
 */
public class ReservationPopup extends PopupMenu
        implements PopupMenu.OnMenuItemClickListener {

    private Context mContext;
    private Reservation mReservation;
    private ReservationClickListener mListener;
    private String disputed;

    public ReservationPopup(Context context, View anchor,
                            Reservation reservation) {
        super(context, anchor);

        this.mContext = context;
        this.mReservation = reservation;

        initInvoice();
        initCancel();

        setOnMenuItemClickListener(this);
    }


    private void initCancel() {
        Log.d("InitCancel", "InitCancel");
        Log.d("show_status",""+mReservation.isCancelShowStatus());

        String cancel = BaseApplication.getContext().getString(R.string.cancel_pop_item);

        // Both cancel entries share the menu_cancel id and order FIRST, so either one reaches
        // onCancelClicked, and both sort before the invoice item at FIRST+3.
        if (mReservation.isCancelShowStatus()) {
            getMenu().add(Menu.FIRST, R.id.menu_cancel, Menu.FIRST, cancel);
        }

        if (mReservation.isCanceled()) {

            String cancelledBy = mReservation.getCancelledBy();
            Log.d("cancel", cancelledBy);

            getMenu().add(Menu.FIRST, R.id.menu_cancel, Menu.FIRST, cancelledBy);
        }
    }

    private void initInvoice() {
        Log.d("initInvoice", "initInvoice");

        String invoice = BaseApplication.getContext().getString(R.string.invoice_receipt);

        getMenu().add(Menu.FIRST, R.id.invoice_receipt, Menu.FIRST + 3, invoice);
    }

    public void setOptionClickListener(ReservationClickListener listener) {
        this.mListener = listener;
    }

    public void showMenu() {
        show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // With no listener set the tap is ignored and dismiss is not called here.
        if (mListener == null) {
            return false;
        }

        switch (menuItem.getItemId()) {

            case R.id.invoice_receipt:
                mListener.onInvoiceClicked(mReservation);
                break;
            case R.id.menu_cancel:

                // Passes whether the reservation is already cancelled, the same flag that decides
                // whether the cancelled-by entry exists.
                mListener.onCancelClicked(mReservation, mReservation.isCanceled());
                break;

            default:
                break;
        }

        dismiss();
        // False is returned even after handling, so the event is reported as not consumed.
        return false;
    }

    /**
     * An interface to get click events for the given options
     */
    public interface ReservationClickListener {
        void onCancelClicked(Reservation reservation, boolean isCancelled);

        void onInvoiceClicked(Reservation reservation);
    }
}
