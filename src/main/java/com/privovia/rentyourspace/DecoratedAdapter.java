package com.privovia.rentyourspace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Spinner adapter that puts a prompt row before the rows of the wrapped adapter. Position 0 is
 * the prompt and chooses nothing; position p shows the wrapped adapter's item p - 1.
 */
public class DecoratedAdapter extends BaseAdapter {

    private static final int PROMPT_POSITION = 0;

    private final ArrayAdapter<String> mAdapter;
    private final String mPrompt;
    private final LayoutInflater mInflater;

    public DecoratedAdapter(ArrayAdapter<String> adapter, String prompt, Context context) {
        mAdapter = adapter;
        mPrompt = prompt;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mAdapter.getCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == PROMPT_POSITION ? null : mAdapter.getItem(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position != PROMPT_POSITION;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == PROMPT_POSITION) {
            return getPromptView(android.R.layout.simple_spinner_item, parent);
        }
        return mAdapter.getView(position - 1, reusable(convertView), parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == PROMPT_POSITION) {
            return getPromptView(android.R.layout.simple_spinner_dropdown_item, parent);
        }
        return mAdapter.getDropDownView(position - 1, reusable(convertView), parent);
    }

    /**
     * The prompt row shows the prompt as a hint, so it reads apart from the real choices.
     */
    private View getPromptView(int layout, ViewGroup parent) {
        TextView promptView = (TextView) mInflater.inflate(layout, parent, false);
        promptView.setText("");
        promptView.setHint(mPrompt);
        promptView.setTag(mPrompt);
        return promptView;
    }

    /**
     * A recycled prompt row is not handed to the wrapped adapter, which would keep its hint.
     */
    private View reusable(View convertView) {
        return convertView != null && convertView.getTag() == mPrompt ? null : convertView;
    }
}
