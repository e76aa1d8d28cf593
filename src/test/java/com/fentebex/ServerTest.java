package com.fentebex;

import static com.fentebex.StartTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fentebex.activity.AboutActivity;
import com.fentebex.activity.Add_NewSJ_Activity;
import com.fentebex.activity.Add_YHK_Activity;
import com.fentebex.activity.LoginActivity;
import com.fentebex.activity.MainActivity;
import com.fentebex.entity.UserConfig;
import com.fentebex.tools.PickerView;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
	private final UserConfig config = UserConfig.instance();
	private ApiServer server;

	@Before
	public void startServer() throws Exception {
		server = new ApiServer(0);
		System.setProperty("fentebex.server", server.address());
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("fentebex.server");
	}

	/** Lets the main thread take the server's answer, for ten seconds at most. */
	private static void until(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private static String toastOf(Activity activity, int button) throws InterruptedException {
		ShadowToast.reset();
		activity.findViewById(button).performClick();
		until(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Fills the fields one by one: before each, submitting shows the empty field's own toast. */
	private static void fillEach(Activity activity, int submit, int[] ids, String[] toasts, String[] values) throws InterruptedException {
		for (int i = 0; i < ids.length; i++) {
			assertEquals(toasts[i], toastOf(activity, submit));
			((EditText) activity.findViewById(ids[i])).setText(values[i]);
		}
	}

	@Test
	public void signIn() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		fillEach(login, R.id.login_btn, new int[] { R.id.edit_login_name, R.id.edit_password },
				new String[] { "请输入登录名", "请输入密码" }, new String[] { "agent01", "654321" });
		assertEquals("账号或密码错误", toastOf(login, R.id.login_btn));
		assertFalse(config.isLogin);

		((EditText) login.findViewById(R.id.edit_password)).setText("123456");
		login.findViewById(R.id.login_btn).performClick();
		until(login::isFinishing);
		assertEquals(MainActivity.class.getName(), nextScreen(login));
		config.getUserConfig(login);
		assertTrue(config.isLogin);
		assertEquals("agent01", config.SJlogin_name);
	}

	@Test
	public void aboutUs() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		TextView text = about.findViewById(R.id.about_text);
		until(() -> text.length() > 0);
		assertEquals("关于我们", ((TextView) about.findViewById(R.id.main_title)).getText().toString());
		assertEquals("版本：V6.0.1", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
		assertEquals("我们为代理商提供商家入驻与结算服务。", text.getText().toString());
		about.findViewById(R.id.back_btn).performClick();
		assertTrue(about.isFinishing());
	}

	/** Opens the field's picker dialog, picks an item and closes it with the button. */
	private static void pick(TextView field, int index, int button) {
		field.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((PickerView) dialog.findViewById(R.id.picker)).setSelected(index);
		dialog.findViewById(button).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void addMerchant() throws Exception {
		config.SJlogin_name = "agent01";
		Add_NewSJ_Activity add = Robolectric.buildActivity(Add_NewSJ_Activity.class).setup().get();
		TextView type = add.findViewById(R.id.sj_type);
		TextView per = add.findViewById(R.id.edit_per);
		// until the server's categories come, the field offers none
		until(() -> type.performClick() && ShadowDialog.getLatestDialog() != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.tx_cancle).performClick();
		assertEquals("", type.getText().toString());

		fillEach(add, R.id.ok, new int[] { R.id.edit_sj_name, R.id.edit_tb_appId, R.id.edit_tb_appKey, R.id.edit_phone },
				new String[] { "请设置商家名", "请设置商家AppId", "请设置商家AppKey", "请设置商家的联系方式" },
				new String[] { "老王水果", "app-1", "key-1", "13900000000" });
		assertEquals("请设置商家的佣金比例", toastOf(add, R.id.ok));
		pick(per, 15, R.id.tx_ok);
		assertEquals("15%", per.getText().toString());
		assertEquals("请设置商家类型", toastOf(add, R.id.ok));
		pick(type, 2, R.id.tx_ok);
		assertEquals("数码", type.getText().toString());

		server.traders.put("老王水果", Collections.<String, String>emptyMap());
		assertEquals("商家名已存在", toastOf(add, R.id.ok));
		((EditText) add.findViewById(R.id.edit_sj_name)).setText("小李鲜花");
		assertEquals("添加成功", toastOf(add, R.id.ok));
		Map<String, String> trader = server.traders.get("小李鲜花");
		assertEquals("agent01", trader.get("login_name"));
		assertEquals("15%", trader.get("commission"));
		assertEquals("数码", trader.get("cat_name"));
		assertEquals(2, shadowOf(add).getResultCode());
		assertFalse(add.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertTrue(add.isFinishing());
	}

	@Test
	public void addBankCard() throws Exception {
		config.SJlogin_name = "agent01";
		Add_YHK_Activity yhk = Robolectric.buildActivity(Add_YHK_Activity.class).setup().get();
		fillEach(yhk, R.id.shangjia_setting, new int[] { R.id.edit_account, R.id.edit_account_name, R.id.edit_name },
				new String[] { "请输入银行卡账号", "请输入户名", "请输入开户行" },
				new String[] { "6222020000000000", "王五", "工商银行" });
		assertEquals("设置成功", toastOf(yhk, R.id.shangjia_setting));
		Map<String, String> card = server.settles.get("agent01");
		assertEquals("unionpay", card.get("pay_type"));
		assertEquals("6222020000000000", card.get("account"));
		assertEquals("王五", card.get("account_name"));
		assertEquals("工商银行", card.get("name"));
		server.stop();
		assertEquals("网络连接失败", toastOf(yhk, R.id.shangjia_setting));
	}
}
