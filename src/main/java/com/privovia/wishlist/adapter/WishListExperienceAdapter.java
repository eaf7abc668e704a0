/*
 * Shows a user's wished experiences in a RecyclerView, binding each ExperienceWishList to a
 * WishListExperienceViewHolder in the same row layout used for properties. Row clicks and remove
 * taps reach the screen through WishListExperienceListener, which each holder receives when it is
 * created. removeExperience drops a matching entry, posts a PropertyFavoriteEvent on the default
 * EventBus and animates the row out.
 */
package com.privovia.wishlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.eventbus.PropertyFavoriteEvent;
import com.privovia.experience.datamodel.experience_list.wishlist.ExperienceWishList;
import com.privovia.viewholder.WishListExperienceViewHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

public class WishListExperienceAdapter extends RecyclerView.Adapter {
    public interface WishListExperienceListener {
        void onExperienceClicked(String experienceId);
        void onExperienceRemoveClick(ExperienceWishList experienceWishList);
    }
    /**
     * Read only in onCreateViewHolder, so the listener should be set before the list is first laid
     * out; holders created earlier keep whatever value it had then.
     */
    private WishListExperienceListener mListPropertyListener;
    private Context mContext;
    private List<ExperienceWishList> experienceWishListList = null;
    private FragmentManager mFragmentManager;

    public WishListExperienceAdapter(Context context, List<ExperienceWishList> experienceWishListList, FragmentManager fragmentManager) {
        mContext = context;
        // The list is kept by reference, so removals here also change the caller's list.
        this.experienceWishListList = experienceWishListList;
        mFragmentManager = fragmentManager;
    }

    public void setWishListExperienceListener(WishListExperienceListener listPropertyListener) {
        mListPropertyListener = listPropertyListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = layoutInflater.inflate(R.layout.wish_list_property, parent, false);
        return new WishListExperienceViewHolder(convertView, mFragmentManager, mListPropertyListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((WishListExperienceViewHolder) viewHolder).onBind(position, experienceWishListList.get(position));
    }

    @Override
    public int getItemCount() {
        return experienceWishListList.size();
    }

    public void removeExperience(String experinceItem) {
        for (int i = 0; i < experienceWishListList.size(); i++) {
            // Ids are compared as text ignoring case: getExpid is turned into a string first, so
            // an id of 42 matches the argument "42".
            if (experinceItem.equalsIgnoreCase(String.valueOf((experienceWishListList.get(i).getExpid())))){
                // The event is posted before the entry is removed because it reads the id from
                // that entry; it carries false as its flag.
                EventBus.getDefault().post(new PropertyFavoriteEvent(String.valueOf(experienceWishListList.get(i).getExpid()), false));
                experienceWishListList.remove(i);
                // Notifying the exact index lets RecyclerView animate just this row instead of
                // rebinding the whole list.
                notifyItemRemoved(i);
            }
        }
    }
}
