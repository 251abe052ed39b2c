/*
 * An autocomplete text view that adds one extra input filter, keeping any filters already set, to
 * refuse text containing emoji-like characters. It also holds a progress bar passed in through
 * setLoadingIndicator, and its filtering overrides only call the base class.
 */
package com.jalsatix.mypspl.View;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.util.Arrays;

public class AutoCompleteLoading extends AppCompatAutoCompleteTextView {
    private static final String TAG = "TextView";
    private Typeface mTypeface;
    private ProgressBar mLoadingIndicator;

    public AutoCompleteLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setLoadingIndicator(ProgressBar progressBar) {
        mLoadingIndicator = progressBar;
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        super.performFiltering(text, keyCode);
    }

    @Override
    public void onFilterComplete(int count) {
        super.onFilterComplete(count);
    }

    private void init() {
        // setFilters replaces the whole filter array, so the filters from XML attributes such as
        // maxLength are kept ahead of this one.
        InputFilter[] filters = Arrays.copyOf(getFilters(), getFilters().length + 1);
        filters[filters.length - 1] = new EmojiExcludeFilter();
        setFilters(filters);
    }

    // Rejects input containing surrogate or symbol characters, such as emoji.
    private class EmojiExcludeFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int index = start; index < end; index++) {

                // Each UTF-16 unit is classified on its own, so a character outside the Basic
                // Multilingual Plane shows up as two SURROGATE units, while a single-unit symbol
                // such as U+263A is OTHER_SYMBOL.
                int type = Character.getType(source.charAt(index));

                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    // Returning an empty string drops the whole inserted range, not just the
                    // offending character; pasting "hi" followed by an emoji inserts nothing at
                    // all.
                    return "";
                }
            }

            // null tells the framework to accept the source text unchanged.
            return null;
        }
    }

}
