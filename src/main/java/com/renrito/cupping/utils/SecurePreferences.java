/*
 * Saves int and boolean settings in the private SharedPreferences file "HEALTHFIT_SHARED" as
 * encrypted, Base64-encoded strings, and reads them back by decrypting. encrypt and decrypt derive
 * a PBEWithMD5AndDES key from the fixed password and use the device's ANDROID_ID bytes as salt
 * with 20 iterations, so the stored text depends on that ID as well as on the value.
 * getGsonPreferences and saveGsonPreferences keep a list as plain Gson JSON in the same file, with
 * no encryption. Call shared() and then init(Context) first, because every method reads the stored
 * context.
 */
package com.renrito.cupping.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * 값을 암호화하여 저장하는 SharedPreferences 래퍼 클래스
 */
public class SecurePreferences
{

	private Context context;
	private static SecurePreferences instance;

	private static final char[] password = "PBE_PASSWORD_PLACEHOLDER".toCharArray();

	/**
	 * Returns the UTF-8 plaintext, or null when a listed crypto or encoding exception occurs.
	 * Other exceptions, such as IllegalArgumentException from malformed Base64, are not caught
	 * here and pass to the caller.
	 */
	private String decrypt(String enc_str)
	{
		String las = "";
		try
		{
			byte[] raw = new byte[0];
			byte[] ciphertext;
			// A null input decrypts an empty byte array instead of throwing.
			if (enc_str != null)
			    raw = Base64.decode(enc_str, Base64.DEFAULT);
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
			SecretKey key = factory.generateSecret(new PBEKeySpec(password));
			Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.DECRYPT_MODE, key, new PBEParameterSpec(Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID).getBytes("utf-8"), 20));
			ciphertext = pbeCipher.doFinal(raw);
			las = new String(ciphertext, "utf-8");
		} catch (InvalidKeySpecException | NoSuchAlgorithmException | BadPaddingException | InvalidKeyException
				| InvalidAlgorithmParameterException | NoSuchPaddingException | IllegalBlockSizeException | UnsupportedEncodingException e)
		{
			e.printStackTrace();
			return null;
		}
		return las;
	}

	/**
	 * Any failure is rethrown as a RuntimeException; the save methods catch it, so the value is
	 * then not written.
	 */
	private String encrypt(String m)
	{
		try
		{
			byte[] ciphertext;
			byte[] text = new byte[0];
			if (m != null)
			    text = m.getBytes("utf-8");
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
			SecretKey key = factory.generateSecret(new PBEKeySpec(password));
			Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.ENCRYPT_MODE, key, new PBEParameterSpec(Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID).getBytes("utf-8"), 20));
			ciphertext = pbeCipher.doFinal(text);
			// NO_WRAP keeps the stored value on one line with no trailing newline.
			String enc = new String(Base64.encode(ciphertext, Base64.NO_WRAP), "utf-8");
			return enc;
		} catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	/**
	 * SecurePreferences의 Instance를 가져온다
	 * 
	 * @return Instance
	 */
	public static SecurePreferences shared()
	{
		// Uses the same class-locked lazy creation as AnalyticsTracker.shared().
		synchronized (SecurePreferences.class)
		{
			if (instance == null)
			{
				instance = new SecurePreferences();
			}
		}
		return instance;
	}

	/**
	 * 사용할 Context를 저장한다
	 * 
	 * @param context
	 *            저장할 Context
	 * @return Instance
	 */
	public SecurePreferences init(Context context)
	{
		this.context = context;
		return instance;
	}
	
	public Context getContext()
	{
		return context;
	}
	
	/**
	 * Returns the raw stored JSON without decrypting it. Returns null when the context is unset,
	 * the key is absent, or a read fails.
	 */
	public String getGsonPreferences(final String key)
	{
		try
		{
			if(context == null) return null;
			if(context.getSharedPreferences("HEALTHFIT_SHARED", Activity.MODE_PRIVATE) == null) return null;
			
			return context.getSharedPreferences("HEALTHFIT_SHARED", Activity.MODE_PRIVATE).getString(key, null);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		
		return null;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void saveGsonPreferences(final String key, final ArrayList value)
	{
		try 
		{
			com.google.gson.Gson gson = new com.google.gson.Gson();
			// Gson writes the list's runtime contents; reading it back returns only the JSON
			// string, which the caller must parse.
			String json = gson.toJson(value);
			
			SharedPreferences.Editor editor = context.getSharedPreferences("HEALTHFIT_SHARED", Activity.MODE_PRIVATE).edit();
			editor.putString(key, json);
			// apply updates the in-memory preferences at once and writes to disk in the
			// background.
			editor.apply();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public String getPreferences(final String key)
	{
		try 
		{
			// Returns "" when the context is unset, the key is missing, or an exception is caught,
			// but returns null when decrypt reports a crypto error.
			if(context == null) return "";
			
			SharedPreferences sharedPref = context.getSharedPreferences("HEALTHFIT_SHARED", Activity.MODE_PRIVATE);
			String rslt = sharedPref.getString(key, null);
			
			if(rslt != null)
			    rslt = decrypt(rslt);
			else
			    rslt = "";
			    
			return rslt; 
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return "";
	}
	
	public boolean getPreferences(final String key, final boolean dft)
	{
		try 
		{
			if(context == null) return false;
			
			SharedPreferences sharedPref = context.getSharedPreferences("HEALTHFIT_SHARED", Activity.MODE_PRIVATE);
			
			if(sharedPref == null) return false;
			
			String rslt = sharedPref.getString(key, null);

			if(rslt != null)
			    return Boolean.parseBoolean(decrypt(rslt));
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return dft;
	}
	
	public void savePreferences(final String key, final int value)
	{
		try 
		{
			SharedPreferences.Editor editor = context.getSharedPreferences("HEALTHFIT_SHARED", Activity.MODE_PRIVATE).edit();
			// The int is stored as its decimal text, e.g. 42 becomes "42" before encryption, and
			// reads back through getPreferences(key) as that string.
			editor.putString(key, encrypt(""+value));
			editor.apply();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	public void savePreferences(final String key, final boolean value)
	{
		try 
		{
			SharedPreferences.Editor editor = context.getSharedPreferences("HEALTHFIT_SHARED", Activity.MODE_PRIVATE).edit();
			// The value is stored as "true" or "false", which is the form getPreferences(key, dft)
			// parses.
			editor.putString(key, encrypt(""+value));
			editor.apply();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
