/*
 * Binds an Inbox conversation row: the user image via Glide, date, message, subject, unread badge
 * and star state, with bold text for unread items. The bound inbox and position are kept in
 * fields. Taps on the star or archive buttons report them to the InboxClickListener. Taps anywhere
 * else pass the booking number stored in the row tag to the RecyclerItemClickListener.
 */
package com.privovia.viewholder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.datamodel.Inbox;
import com.privovia.helper.CalendarHelper;
import com.privovia.inbox.inboxeInterface.InboxClickListener;
import com.privovia.util.RecyclerItemClickListener;

public class InboxViewHolder extends BaseViewHolder implements View.OnClickListener {
    ImageView userImageView;
    MaterialFavoriteButton starredImageView, archiveImageView;
    TextView inboxSubjectTextView, inboxMessageTextView, inboxTimeTextView, unreadCount;
    LinearLayout inboxLinearLayout;
    private View view;
    private RecyclerItemClickListener mClickListener;
    private InboxClickListener inboxClickListener;
    Inbox inbox;
    /**
     * Set on every bind, so click handlers report the position from the latest bind, not a live
     * adapter position.
     */
    int position;
    boolean isStarred = false;

    public InboxViewHolder(View itemView, RecyclerItemClickListener mClickListener, InboxClickListener inboxClickListener) {
        super(itemView);
        this.view = itemView;
        this.mClickListener = mClickListener;
        this.inboxClickListener = inboxClickListener;
        itemView.setOnClickListener(this);
        userImageView = (ImageView) itemView.findViewById(R.id.inbox_user_iv);
        unreadCount = (TextView) itemView.findViewById(R.id.unread_count);
        starredImageView = (MaterialFavoriteButton) itemView.findViewById(R.id.starred_iv);
        archiveImageView = (MaterialFavoriteButton) itemView.findViewById(R.id.archive_iv);
        inboxSubjectTextView = (TextView) itemView.findViewById(R.id.inbox_subject_tv);
        inboxMessageTextView = (TextView) itemView.findViewById(R.id.inbox_msg_tv);
        inboxTimeTextView = (TextView) itemView.findViewById(R.id.inbox_time_tv);
        inboxLinearLayout = (LinearLayout) itemView.findViewById(R.id.inbox_item_layout);

        starredImageView.setOnClickListener(this);
        archiveImageView.setOnClickListener(this);
    }

    @Override
    public void onBind(int position, Object object) {
        this.position = position;
        inbox = (Inbox) object;
        // The tag holds the booking number, which the default click case passes on.
        itemView.setTag(inbox.getBookingNo());
        Glide.with(view.getContext())
                .load(inbox.getUserImage())
                .dontAnimate()
                .centerCrop()
                .into(userImageView);
        // The date goes from the web-service format and back through CalendarHelper. The view
        // named for the subject shows this date, and the time view shows the subject.
        inboxSubjectTextView.setText(CalendarHelper.formatDateToWebservice(CalendarHelper.formatDateFromWebService(inbox.getDateAdded())));
        inboxMessageTextView.setText(inbox.getMessage());
        inboxTimeTextView.setText(inbox.getSubject());

        // The badge is hidden only for the exact string "0", so an empty count shows an empty
        // badge. The count must be non-null.
        if (inbox.getMsgUnreadCount().equals("0")) {
            unreadCount.setVisibility(View.GONE);
        } else {
            unreadCount.setVisibility(View.VISIBLE);
            unreadCount.setText(inbox.getMsgUnreadCount());
        }
        // A star status of 1 marks the item as a favorite. Any other value unstars it.
        starredImageView.setFavorite(inbox.getStarStatus()==1 ? true : false);
        handleReadStatus(inbox);
    }

    private void handleReadStatus(Inbox inbox) {
        // Only an exact "No" counts as unread. The other branch resets only the typeface.
        if (inbox.getMsgRead().equals("No")) {
            inboxTimeTextView.setTypeface(null, Typeface.BOLD);
            inboxTimeTextView.setTextColor(Color.BLACK);
            inboxTimeTextView.setTextColor(Color.BLACK);
            inboxTimeTextView.setTextColor(Color.BLACK);
        } else {
            inboxTimeTextView.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public void onClick(View v) {
        // Switching on R.id values needs them to be compile-time constants, which they are in an
        // app module but not in a library module.
        switch (v.getId()) {
            case R.id.starred_iv:
                // Both listeners must be non-null for these calls.
                inboxClickListener.onStarrClick(inbox, position);
                break;
            case R.id.archive_iv:
                inboxClickListener.onArchiveClick(inbox, position);
                break;
            default:
                mClickListener.onItemClickListener(itemView.getTag());
                break;
        }
    }
}
