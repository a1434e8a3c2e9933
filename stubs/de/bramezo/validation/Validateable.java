package de.bramezo.validation;

import de.bramezo.validation.objects.ValidateableObject;

/**
 * Stand-in for the maker's validation library: an entity whose values can be applied and reset.
 */
public interface Validateable
{
	public ValidateableObject[] getValidateableObjects();
}
