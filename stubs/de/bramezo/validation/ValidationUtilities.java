package de.bramezo.validation;

import de.bramezo.validation.objects.ValidateableObject;

/**
 * Stand-in for the maker's validation library: applies, resets and compares the values of an
 * entity.
 */
public class ValidationUtilities
{
	public static void applyValidateableObjects(Validateable entity)
	{
		for (ValidateableObject object : entity.getValidateableObjects())
		{
			object.apply();
		}
	}

	public static void resetValidateableObjects(Validateable entity)
	{
		for (ValidateableObject object : entity.getValidateableObjects())
		{
			object.reset();
		}
	}

	public static boolean isChanged(ValidateableObject[] objects)
	{
		for (ValidateableObject object : objects)
		{
			if (object.isChanged())
			{
				return true;
			}
		}
		return false;
	}
}
