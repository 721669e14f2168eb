/*
 * Keeps a browser-style back and forward history of opaque entries with two stacks plus the
 * current entry. It can also enable or disable two buttons to match that history. navigateNew
 * records a new visit and drops the forward history. navigateBack and navigateForward move the
 * current entry between the stacks and return the new current one. The canBack and canForward
 * checks also refresh the buttons, so callers invoke them after every change.
 */
package com.pribevel.diagtools.helpsystem;

import java.util.Stack;

import javax.swing.JButton;

/*!
	The NavigateMgr class represents back and forward navigation
	buttons, even when called from other application components 
	at different times.

	Notes:
	 - The Unit ID of the current view is pushed to the Back-Stack
	   when moving on to a new view, so the user may return.
*/ 
public class NavigateMgr {
	/**
	 * The top of back is the entry visited just before current, and forward holds entries left by
	 * navigateBack with the most recent on top. current itself is on neither stack.
	 */
	private Stack back		= new Stack();
	private Stack forward	= new Stack();
	private Object current	= null;

	private JButton buttonBack		= null; //not required, but may simplify code
	private JButton buttonForward	= null;

	public void setNavigationButtons(JButton buttonBack, JButton buttonForward) {
		this.buttonBack 	= buttonBack;
		this.buttonForward 	= buttonForward;
	}

	public NavigateMgr() {
		// Default constructor (no parameters)
	}

	/**
	 * Only the stacks are emptied; current is kept, so the next navigateNew still pushes it onto
	 * back.
	 */
	public void clearNavigation() {
		back.removeAllElements();
		forward.removeAllElements();
		if (null != buttonBack) buttonBack.setEnabled(false);
		if (null != buttonForward) buttonForward.setEnabled(false);
	}

	/* Add a new entry for an element being navigated to.
	 * Place current element into Back-Stack and discard Forward-Stack
	 * Parmeter:
	 *		Object obj: Element to be navigated to
	 */
	public void navigateNew(Object obj) {
		// Null entries are ignored, and the pushes below check current for null, so neither stack
		// ever holds null.
		if (null == obj) return;

		if (null != current) back.push(current); //push current view ID
		current = obj;
		// Example: visit A, then B, then go back, and forward holds [B]; visiting C now discards
		// B, so forward cannot return to it.
		forward.removeAllElements();
	}

	/* Navigate to a former object from Back-Stack.
	 * Place current element into Forward-Stack
	 */
	public Object navigateBack() {
		// canBack also updates the back button here; with an empty back stack the call returns
		// null and changes nothing.
		if (!canBack()) return null;

		if (null != current) forward.push(current); //push current view ID
		current = back.pop();

		return current;
	}

	/* Navigate to a later object from Forward-Stack.
	 * Place current element into Back-Stack
	 */
	public Object navigateForward() {
		if (!canForward()) return null;

		if (current != null) back.push(current);
		current = forward.pop();

		return current;
	}

	/* Check whether It's possible to navigate Back
	 * Set status of Back-Button (also visually)
	 */
	public boolean canBack() {
		boolean can = (back.size() > 0 ? true : false);
		if (null != buttonBack) buttonBack.setEnabled(can);
		return can;
	}

	/* Check whether It's possible to navigate Forward
	 * Set status of Forward-Button (also visually)
	 */
	public boolean canForward() {
		// navigateNew never touches the buttons, so this check is the only place the forward
		// button's state is set.
		boolean can = (forward.size() > 0 ? true : false);
		if (null != buttonForward) buttonForward.setEnabled(can);
		return can;
	}
}
