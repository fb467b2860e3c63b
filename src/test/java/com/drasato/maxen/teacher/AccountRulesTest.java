/*
 * Error paths and rules under the account jobs, driven through the same screens with the helpers
 * of AccountJobsTest. Each case checks the toast shown and that no screen was started or no login
 * kept.
 */
package com.drasato.maxen.teacher;

import static com.drasato.maxen.teacher.AccountJobsTest.click;
import static com.drasato.maxen.teacher.AccountJobsTest.sp;
import static com.drasato.maxen.teacher.AccountJobsTest.splash;
import static com.drasato.maxen.teacher.AccountJobsTest.type;
import static com.drasato.maxen.teacher.AccountJobsTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.drasato.maxen.teacher.ui.FiringActivity;
import com.drasato.maxen.teacher.ui.ForgetPwActivity;
import com.drasato.maxen.teacher.ui.IndicatorActivity;
import com.drasato.maxen.teacher.ui.LoginActivity;

import org.junit.Test;

import apiserver.ApiServer;

/** Rules and error paths under the account jobs. */
public class AccountRulesTest extends AppTest {

	// The start's choice: first run -> guide, later runs -> login, a saved login the server refuses -> login.
	@Test
	public void startChoosesGuideLoginOrAutoLogin() {
		// The first start of a fresh app goes to the guide; a second start in the same test
		// already goes to login.
		assertEquals(IndicatorActivity.class.getName(), splash(start(FiringActivity.class)));
		assertEquals(LoginActivity.class.getName(), splash(start(FiringActivity.class)));
		// A saved login with a wrong password: the splash still hands on to login and no teacher
		// is kept.
		sp().edit().putString("sp_uuu", PHONE).putString("sp_ppp", "wrong1").commit();
		assertEquals(LoginActivity.class.getName(), splash(start(FiringActivity.class)));
		assertNull(MaxenTeacher.getMaxenTeacher());
	}

	// Log in: an empty user name or password is told and nothing is sent; a wrong password is told.
	@Test
	public void loginTellsEmptyFieldsAndWrongPassword() throws Exception {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.password, PASSWORD);
		click(login, R.id.login);
		waitToast("请输入用户名");
		type(login, R.id.username, PHONE);
		type(login, R.id.password, "");
		Thread.sleep(510);
		click(login, R.id.login);
		waitToast("请输入密码");
		type(login, R.id.password, "654321");
		Thread.sleep(510);
		click(login, R.id.login);
		waitToast("用户名或密码错误");
		// None of the three clicks started a screen.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertNull(MaxenTeacher.getMaxenTeacher());
	}

	// Forgotten password: saving needs a code first, a wrong code is refused (the old password stays), a right one
	// saves and puts the count-down back.
	@Test
	public void forgetPwRefusesMissingOrWrongCode() throws Exception {
		ForgetPwActivity forget = start(ForgetPwActivity.class);
		type(forget, R.id.phoneNumber, PHONE);
		type(forget, R.id.verifyCode, "123456");
		type(forget, R.id.newPw, "654321");
		type(forget, R.id.confirmNewPw, "654321");
		click(forget, R.id.save);
		waitToast("请先获取验证码");
		Thread.sleep(510);
		click(forget, R.id.secondsView);
		waitToast("验证码已发送");
		String code = ApiServer.lastVerifyCode(PHONE);
		// Chooses a code sure to differ from the real one: 111111 when the real code is 000000,
		// else 000000.
		type(forget, R.id.verifyCode, code.equals("000000") ? "111111" : "000000");
		Thread.sleep(510);
		click(forget, R.id.save);
		waitToast("验证码错误");
		assertFalse(forget.isFinishing());
		// login() still works with the old PASSWORD, so the refused save changed nothing on the
		// server.
		assertEquals(PHONE, login().getPhone());
		// the right code saves while the code is counting down, and the count-down is put back
		type(forget, R.id.verifyCode, code);
		Thread.sleep(510);
		click(forget, R.id.save);
		waitFor(forget::isFinishing);
		// After a right save during the count-down, the label and its clickability are back as
		// before the code was asked for.
		TextView seconds = view(forget, R.id.secondsView);
		assertEquals("获取验证码", seconds.getText().toString());
		assertTrue(seconds.isClickable());
	}
}
