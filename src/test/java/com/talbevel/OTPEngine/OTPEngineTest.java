/*
 * Runs JUnit checks on the native engine from OTPEngine.getInstance, using the external oathtool
 * command to make the current TOTP code for a fixed hex seed and asserting the status codes for
 * version query, verification, replay, time sync and unlock.
 */
package com.talbevel.OTPEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;

import com.sun.jna.Native;

public class OTPEngineTest {

	static final String SEED = "3132333435363738393031323334353637383930";
	/**
	 * Native.toByteArray encodes the hex text itself as NUL-terminated bytes; the hex is not
	 * decoded into key bytes here.
	 */
	static final byte[] SEED_HEX = Native.toByteArray(SEED);
	static final Engine ENGINE = OTPEngine.getInstance();

	static byte[] password() throws Exception {
		// Needs oathtool on the PATH; it reads the seed as hex and prints one code line.
		Process oathtool = new ProcessBuilder("oathtool", "--totp", SEED).start();
		return Native.toByteArray(new BufferedReader(new InputStreamReader(oathtool.getInputStream())).readLine());
	}

	@Test
	public void testVersion() {
		byte[] version = new byte[64];
		assertEquals(OTPEngine.MOTP_OK, ENGINE.mOTP_Test(version));
		// Native.toString reads up to the first NUL, so a non-empty result shows the engine wrote
		// into the buffer.
		assertTrue(Native.toString(version).length() > 0);
	}

	@Test
	public void testVerifyPwd() throws Exception {
		byte[] pwd = password();
		// The one-element array lets the engine hand back the counter that matched, and carries it
		// into the later calls.
		int[] counter = {0};
		long step = System.currentTimeMillis() / 30000;
		assertEquals(OTPEngine.MOTP_OK, ENGINE.mOTP_VerifyPwd(SEED_HEX, OTPEngine.AUTH_WINDOW_SMALL, pwd, counter));
		// Allows one step either way, as the code may be made just before a 30-second boundary,
		// e.g. step 100 against counter 101.
		assertTrue(Math.abs(counter[0] - step) <= 1);
		// The same password checked again with the updated counter must be refused as reused.
		assertEquals(OTPEngine.MOTP_PWD_REUSING, ENGINE.mOTP_VerifyPwd(SEED_HEX, OTPEngine.AUTH_WINDOW_SMALL, pwd, counter));
		assertEquals(OTPEngine.MOTP_AUTH_FAILED, ENGINE.mOTP_VerifyPwd(SEED_HEX, OTPEngine.AUTH_WINDOW_SMALL, Native.toByteArray("000000"), counter));
	}

	@Test
	public void testSyncTime() throws Exception {
		assertEquals(OTPEngine.MOTP_OK, ENGINE.mOTP_SyncTime(SEED_HEX, password()));
	}

	@Test
	public void testUnLocked() throws Exception {
		assertEquals(OTPEngine.MOTP_OK, ENGINE.mOTP_UnLocked(SEED_HEX, OTPEngine.AUTH_WINDOW_SMALL, password()));
	}
}
