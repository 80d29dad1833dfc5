/*
 * JNA binding to a native OTP library; each method calls the same-named export and returns a
 * status code.
 */
package com.talbevel.OTPEngine;

import com.sun.jna.Library;

public interface Engine extends Library {
	
	public int mOTP_Test(byte[] strVersion);
	
	/**
	 * counter maps to a native int pointer; JNA copies the written values back into the array.
	 */
	public int mOTP_VerifyPwd(byte[] seed, int syncWindow, 
			byte[] pwd, int []counter);
	
	public int mOTP_SyncTime(byte[] seed, byte[] pwd);
	
	public int mOTP_UnLocked(byte[] seed, int syncWindow, byte[] pwd);
}
