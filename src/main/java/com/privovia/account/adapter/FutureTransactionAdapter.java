/*
 * Supplies a RecyclerView with rows for upcoming transactions. Each row is inflated from
 * fututre_transaction_item and wrapped in a FutureTransactionViewHolder, then given its position
 * and matching item to display.
 */
package com.privovia.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.FutureTransaction;
import com.privovia.viewholder.FutureTransactionViewHolder;

import java.util.List;

public class FutureTransactionAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<FutureTransaction> futureTransactions;

    public FutureTransactionAdapter(Context context, List<FutureTransaction> futureTransactions) {
        this.context = context;
        // The list is kept by reference, so later changes by the caller appear only after the
        // adapter is notified.
        this.futureTransactions = futureTransactions;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = inflater.inflate(R.layout.fututre_transaction_item, parent, false);
        return new FutureTransactionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FutureTransactionViewHolder futureTransactionViewHolder = (FutureTransactionViewHolder) holder;
        // The cast relies on onCreateViewHolder producing only this holder type.
        futureTransactionViewHolder.onBind(position, futureTransactions.get(position));
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and nothing is bound.
        return futureTransactions.size();
    }
}
