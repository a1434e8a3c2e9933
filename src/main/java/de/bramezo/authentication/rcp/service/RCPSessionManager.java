package de.bramezo.authentication.rcp.service;

import de.bramezo.authentication.User;

import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * Session services of the rich client.
 */
public class RCPSessionManager
{
	/**
	 * Returns the SHA-256 hash of <code>password</code>, salted with the user's name, in Base64.
	 */
	public static String cryptPassword(User user, char[] password)
	{
		try
		{
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			// String.valueOf turns a null username into the text "null", which then serves as the
			// salt.
			digest.update(String.valueOf(user.getUsername().getValue()).getBytes(StandardCharsets.UTF_8));
			// Encodes the characters straight from the array without building a String of the
			// password.
			digest.update(StandardCharsets.UTF_8.encode(CharBuffer.wrap(password)));
			// SHA-256 gives 32 bytes, which Base64 turns into 44 characters ending in one "=".
			return Base64.getEncoder().encodeToString(digest.digest());
		}
		catch (NoSuchAlgorithmException e)
		{
			// Every Java platform must provide SHA-256, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}
}
