/*
 * Text watcher that reruns a DTTextView's width fit and shrink-to-fit after each edit that changes
 * the text, comparing the new text against a copy taken just before the change.
 */
package com.valreVel.widget;

import android.text.Editable;
import android.text.TextWatcher;

class AutoSizeWatcher implements TextWatcher {
    
    private String lastText;
    final DTTextView textView;
    
    AutoSizeWatcher(DTTextView tv) {
	textView = tv;
	lastText = null;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
	String txt = s.toString();
	// lastText starts as null, so the first change always triggers a refit.
	if( !txt.equals(lastText) ) {
	    textView.fitTextToWidth();
	    textView.shrinkTextToFit();
	}
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
    								int after) {
		lastText = s.toString();
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    	// nothing to do
    }
}
