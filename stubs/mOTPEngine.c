/* Stand-in for the native mOTPEngine, which can't be had: TOTP checks handed on to liboath. */
#include <liboath/oath.h>
#include <string.h>
#include <time.h>

#define MOTP_OK 0
#define MOTP_INVALID_SEED 0x00f00002
#define MOTP_PWD_REUSING 0x00f00006
#define MOTP_AUTH_FAILED 0x00f00008

static int check(const char *seed, int window, const char *pwd, int *step)
{
	char key[strlen(seed) / 2 + 1];
	size_t len = sizeof key;
	time_t now = time(NULL);
	int pos;

	oath_init();
	if (oath_hex2bin(seed, key, &len) != OATH_OK)
		return MOTP_INVALID_SEED;
	if (oath_totp_validate2(key, len, now, 30, 0, window, &pos, pwd) < 0)
		return MOTP_AUTH_FAILED;
	*step = now / 30 + pos;
	return MOTP_OK;
}

int mOTP_Test(char *strVersion)
{
	strcpy(strVersion, "1.0-stub");
	return MOTP_OK;
}

int mOTP_VerifyPwd(const char *seed, int syncWindow, const char *pwd, int *counter)
{
	int step, rc = check(seed, syncWindow, pwd, &step);

	if (rc != MOTP_OK)
		return rc;
	if (step <= counter[0])
		return MOTP_PWD_REUSING;
	counter[0] = step;
	return MOTP_OK;
}

int mOTP_SyncTime(const char *seed, const char *pwd)
{
	int step;

	return check(seed, 120, pwd, &step);
}

int mOTP_UnLocked(const char *seed, int syncWindow, const char *pwd)
{
	int step;

	return check(seed, syncWindow, pwd, &step);
}
