/*
 * Binds a chat Message into a row. It loads the sender image via Glide with a no-profile
 * placeholder, sets the text, and re-formats the server time from 24-hour to 12-hour with an AM/PM
 * marker. DateTimeStr is a field that each bind overwrites.
 */
package com.privovia.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.datamodel.Message;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MessageViewHolder extends BaseViewHolder {

    ImageView userImageView;
    TextView messageTextView, dateTextView;
    String DateTimeStr;

    public MessageViewHolder(View itemView) {
        super(itemView);
        userImageView = (ImageView) itemView.findViewById(R.id.user_iv);
        messageTextView = (TextView) itemView.findViewById(R.id.message_tv);
        dateTextView = (TextView) itemView.findViewById(R.id.message_date_time_tv);

    }

    @Override
    public void onBind(int position, Object o) {
        Message message = (Message) o;

        Glide.with(itemView.getContext())
                .load(message.getUserImage())
                .dontAnimate()
                .placeholder(R.drawable.ic_no_profile)
                .into(userImageView);
        messageTextView.setText(message.getMessage());
        // Any failure, including a null or unparseable server time, clears DateTimeStr.
        try {
            String currentDateTime = message.getServerTime();
            // Both formats use the device locale, so digits and markers follow it. For example, a
            // time of 14:05:00 becomes 02:05 PM in an English locale, and the date part keeps its
            // yyyy-MM-dd order.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date parsedDate = formatter.parse(currentDateTime);
            // hh gives hours 01 to 12, and aa adds the AM/PM marker.
            SimpleDateFormat formatterOut = new SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.getDefault());
            DateTimeStr = formatterOut.format(parsedDate);

        } catch (Exception e) {
            e.printStackTrace();
            DateTimeStr = null;
        }

        // When parsing failed, this shows no time.
        dateTextView.setText(DateTimeStr);

    }

}
