/*
 * Defines the status codes used by the native OTP functions and loads that library once, when the
 * class is initialized. The 64-bit file name is chosen when the JVM runs 64-bit, and callers reach
 * the bound functions through getInstance.
 */
package com.talbevel.OTPEngine;

import com.sun.jna.Native;
import com.sun.jna.Platform;

public abstract class OTPEngine implements Engine {

	public final static int MOTP_OK = 0x0000;
	/**
	 * Each error code is the base plus an offset, e.g. MOTP_INVALID_SEED = 0x00f00001 + 1 =
	 * 0x00f00002.
	 */
	public final static int MOTP_ERR_BASE = 0x00f00001;
	public final static int MOTP_INVALID_SEED = (MOTP_ERR_BASE+0x0001);
	public final static int MOTP_INVALID_SN = (MOTP_ERR_BASE+0x0002);
	public final static int MOTP_INVALID_FILE = (MOTP_ERR_BASE+0x0003);
	public final static int MOTP_INVALID_PWD = (MOTP_ERR_BASE+0x0004);
	public final static int MOTP_PWD_REUSING = (MOTP_ERR_BASE+0x0005);
	public final static int MOTP_INVALID_AUTHWINDOW = (MOTP_ERR_BASE+0x0006);
	public final static int MOTP_AUTH_FAILED = (MOTP_ERR_BASE+0x0007);
	public final static int MOTP_AUTH_LOCKED = (MOTP_ERR_BASE+0x0008);
	public final static int MOTP_INVALID_VER = (MOTP_ERR_BASE+0x0009);
	public final static int MOTP_UNSUPPORTED = (MOTP_ERR_BASE+0x000a);
	public final static int MOTP_INTERNAL = (MOTP_ERR_BASE+0x000b);
	
	public final static int AUTH_WINDOW_SMALL = (2);
	public final static int AUTH_WINDOW_MEDIUM = (5);
	public final static int AUTH_WINDOW_BIG = (10);
	
	/**
	 * Base library name, used only when the JVM is not 64-bit.
	 */
	public static String strOTPEngineFile = "mOTPEngine";
	
	public static String getOTPEnineFile(){
		String strEngineFile = "";
	    if(Platform.is64Bit()) {
	    	strEngineFile = "mOTPEngine.x64";
	    	System.out.println("OS is 64Bit, and x64 library will be loaded.");
	    }
	    else {
	    	strEngineFile = strOTPEngineFile;
	    	System.out.println("OS is 32Bit, and x86 library will be loaded.");
	    }
	    
	    return (strEngineFile);
	}

	/**
	 * If the chosen library cannot be found, loading throws and class initialization fails.
	 */
	static Engine INSTANCE = Native.loadLibrary(getOTPEnineFile(), Engine.class);
	public static Engine getInstance () {
		return (INSTANCE);
	}
}
