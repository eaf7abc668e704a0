/*
 * Callback for row star and archive taps, with item and list position.
 */
package com.privovia.inbox.inboxeInterface;

import com.privovia.datamodel.Inbox;

public interface InboxClickListener {
    void onStarrClick(Inbox inboxDataModel, int position);
    void onArchiveClick(Inbox inboxDataModel, int position);
}
