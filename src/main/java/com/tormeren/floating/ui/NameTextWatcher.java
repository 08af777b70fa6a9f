/*
 * Caps the name field by deleting the character before the cursor whenever the text grows past 15
 * characters.
 */
package com.tormeren.floating.ui;

import android.text.Editable;
import android.text.TextWatcher;

class NameTextWatcher implements TextWatcher {
	final NameInputWindow owner;

	NameTextWatcher(NameInputWindow nameinputwindow) {
		super();
		owner = nameinputwindow;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		int selectionStart = owner.nameEdit.getSelectionStart();
		int selectionEnd = owner.nameEdit.getSelectionEnd();
		// names longer than 15 characters lose the last typed character
		if (editable.length() > 15 && selectionStart >= 1) {
			// Example: typing a 16th character at the end puts the cursor at 16, so range 15 to 16
			// is deleted and 15 characters remain.
			editable.delete(selectionStart - 1, selectionEnd);
			// Puts the trimmed text back while keeping the cursor state.
			owner.nameEdit.setTextKeepState(editable);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence sequence, int i, int j, int k) {
	}
}
