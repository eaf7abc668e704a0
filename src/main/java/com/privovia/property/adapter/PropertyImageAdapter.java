/*
 * Pages through a list of image strings, building one PropertyImageFragment per entry. The pager
 * calls getItem only when the fragment manager does not already hold that page's fragment.
 */
package com.privovia.property.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.privovia.property.fragment.PropertyImageFragment;

import java.util.List;

public class PropertyImageAdapter extends FragmentPagerAdapter {

    private final List<String> arrayList;

    public PropertyImageAdapter(FragmentManager fragmentManager, List<String> arrayList) {
        super(fragmentManager);
        this.arrayList = arrayList;
    }

    @Override
    public Fragment getItem(int position) {
        return PropertyImageFragment.newInstance(arrayList.get(position));
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }
}
