package com.privovia.util;

/**
 * Told which item of a list was tapped; the item is the row's bound data object.
 */
public interface RecyclerItemClickListener {

    void onItemClickListener(Object object);
}
