/*
 * Feeds a list of completed transactions to a RecyclerView. Each row is inflated from
 * completed_transaction_item, wrapped in a CompletedTransactionViewHolder, and handed its position
 * and matching item to fill in.
 */
package com.privovia.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.CompletedTransaction;
import com.privovia.viewholder.CompletedTransactionViewHolder;

import java.util.List;

public class CompletedTransactionAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<CompletedTransaction> completedTransactions;

    public CompletedTransactionAdapter(Context context, List<CompletedTransaction> completedTransactions) {
        this.context = context;
        // The list reference is stored as given and read on every count and bind, so the caller
        // must notify the adapter after changing it.
        this.completedTransactions = completedTransactions;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; passing parent still
        // lets layout params resolve.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.completed_transaction_item, parent, false);
        return new CompletedTransactionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        CompletedTransactionViewHolder completedTransactionViewHolder = (CompletedTransactionViewHolder) holder;
        completedTransactionViewHolder.onBind(position, completedTransactions.get(position));
    }

    @Override
    public int getItemCount() {
        return completedTransactions.size();
    }
}
