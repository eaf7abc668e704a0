/*
 * Shows a chat thread and picks, for each message, either an incoming or an outgoing bubble
 * layout. getItemViewType compares each message's sender id with the "userid" stored in
 * AppPreference. onCreateViewHolder then inflates the matching layout, and both kinds of row are
 * bound by MessageViewHolder.
 */
package com.privovia.inbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.Message;
import com.privovia.util.AppPreference;
import com.privovia.viewholder.MessageViewHolder;

import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter {

    private static final int MESSAGE_TYPE_BY_ME = 2;
    private static final int MESSAGE_TYPE_TO_ME = 1;
    private final List<Message> messageList;
    private final Context context;

    public ConversationAdapter(Context context, List<Message> messageList) {
        this.context = context;
        this.messageList = messageList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        // Any view type other than MESSAGE_TYPE_TO_ME gets the by-me layout; getItemViewType
        // returns only 1 or 2.
        if (viewType == MESSAGE_TYPE_TO_ME)
            view = inflater.inflate(R.layout.message_to_me_layout, parent, false);
        else
            view = inflater.inflate(R.layout.message_by_me_layout, parent, false);

        MessageViewHolder mViewHolder = new MessageViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((MessageViewHolder) holder).onBind(position, messageList.get(position));
    }

    @Override
    public int getItemCount() {

        return messageList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The stored id is read on every call. Example: a message whose sender equals the stored
        // id gets type 2 and the by-me layout, and any other sender gets type 1.
        String senderId = AppPreference.getString(context, "userid");
        if (messageList.get(position).getMessageBy().equals(senderId)) {
            return MESSAGE_TYPE_BY_ME;
        } else
            return MESSAGE_TYPE_TO_ME;
    }

}
