package de.bramezo.uiapplication;

import de.bramezo.validation.ui.VTextField;

/**
 * Stand-in for the maker's application library: creates the validation components.
 */
public class ValidationComponentCreator
{
	public VTextField createVTextField(int columns)
	{
		return new VTextField(columns);
	}
}
