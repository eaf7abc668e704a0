/*
 * Renders one archived inbox conversation per row and routes taps back to two callbacks. The
 * constructor finds the views once, hides the star button and registers the row and the archive
 * button for clicks. onBind then stores the bound Inbox and its position in fields, tags the row
 * with the booking number, and fills in the image, date, message, subject, unread badge and read
 * style. onClick reads those stored fields, so it reports whichever item was bound to this holder
 * most recently.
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

public class ArchiveViewHolder extends BaseViewHolder implements View.OnClickListener{

    ImageView userImageView;
    MaterialFavoriteButton starredImageView;
    MaterialFavoriteButton archiveImageView;

    TextView inboxSubjectTextView;
    TextView inboxMessageTextView;
    TextView inboxTimeTextView;
    TextView unreadCount;
    LinearLayout inboxLinearLayout;

    private RecyclerItemClickListener mClickListener;
    boolean isStarred = false;
    /**
     * Set on each bind and read by onClick, so a tap reports the item and position of the latest
     * bind.
     */
    Inbox inbox;
    int position;
    private View view;
    private InboxClickListener inboxClickListener;

    public ArchiveViewHolder(View view, RecyclerItemClickListener clickListener, InboxClickListener inboxClickListener) {

        super(view);
        this.view = view;
        mClickListener = clickListener;
        this.inboxClickListener = inboxClickListener;
        view.setOnClickListener(this);

        userImageView = (ImageView) view.findViewById(R.id.inbox_user_iv);
        unreadCount = (TextView) view.findViewById(R.id.unread_count);
        starredImageView = (MaterialFavoriteButton) view.findViewById(R.id.starred_iv);
        archiveImageView = (MaterialFavoriteButton) view.findViewById(R.id.archive_iv);

        // The star button stays hidden on archived rows, though onBind still sets its favorite
        // state.
        starredImageView.setVisibility(View.GONE);

        inboxSubjectTextView = (TextView) view.findViewById(R.id.inbox_subject_tv);
        inboxMessageTextView = (TextView) view.findViewById(R.id.inbox_msg_tv);
        inboxTimeTextView = (TextView) view.findViewById(R.id.inbox_time_tv);
        inboxLinearLayout = (LinearLayout) view.findViewById(R.id.inbox_item_layout);
        archiveImageView.setOnClickListener(this);

    }

    @Override
    public void onBind(int position, Object object) {

        this.position = position;
        Inbox inbox = (Inbox) object;
        this.inbox = inbox;
        // The booking number on the tag is what the default click branch hands to the item
        // listener.
        itemView.setTag(inbox.getBookingNo());


        Glide.with(view.getContext()).load(inbox.getUserImage()).dontAnimate().centerCrop().into(userImageView);
        // Parses the web-service date and formats it back through the helper. The result goes into
        // the view named for the subject, and the subject goes into the time view below.
        inboxSubjectTextView.setText(CalendarHelper.formatDateToWebservice(CalendarHelper.formatDateFromWebService(inbox.getDateAdded())));
        inboxMessageTextView.setText(inbox.getMessage());
        inboxTimeTextView.setText(inbox.getSubject());

        // Hides the badge only when the count string is exactly "0"; any other value, even an
        // empty string, is shown as text. A null count throws here.
        if(inbox.getMsgUnreadCount().equals("0"))
            unreadCount.setVisibility(View.GONE);
        else {
            unreadCount.setVisibility(View.VISIBLE);
            unreadCount.setText(inbox.getMsgUnreadCount());
        }

        starredImageView.setFavorite(inbox.getStarStatus() == 0);

        handleReadStatus(inbox);

    }

    private void handleReadStatus(Inbox inbox) {

        // Only the exact string "No" counts as unread, and that case turns the subject text bold
        // and black. Any other value restores normal weight only; the color is not reset in this
        // method.
        if(inbox.getMsgRead().equals("No")){
            inboxTimeTextView.setTypeface(null, Typeface.BOLD);
            inboxTimeTextView.setTextColor(Color.BLACK);
            inboxTimeTextView.setTextColor(Color.BLACK);
            inboxTimeTextView.setTextColor(Color.BLACK);
        } else {
            inboxTimeTextView.setTypeface(null, Typeface.NORMAL);

        }


    }

    @Override
    public void onClick(View view) {

        // The row and the archive button are registered for clicks; a tap on the row reaches the
        // default case.
        switch (view.getId()) {
            case R.id.starred_iv:
                inboxClickListener.onStarrClick(inbox,position);
                break;
            case R.id.archive_iv:
                inboxClickListener.onArchiveClick(inbox,position);
                break;
            default:
                // Passes the booking number that onBind stored on the row tag.
                mClickListener.onItemClickListener(itemView.getTag());
                break;
        }


    }
}
