package com.fentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fentebex.activity.AboutActivity;
import com.fentebex.activity.Add_NewSJ_Activity;
import com.fentebex.activity.Add_YHK_Activity;
import com.fentebex.activity.LoginActivity;
import com.fentebex.activity.MainActivity;
import com.fentebex.entity.UserConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private final UserConfig config = UserConfig.instance();

	static String nextScreen(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** Starts the app's process anew (isloaded lives as long as it) and waits out the splash. */
	private String launchAfterSplash() {
		config.isloaded = false;
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertNotNull(welcome.findViewById(R.id.welcome_url));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(welcome).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(welcome.isFinishing());
		return nextScreen(welcome);
	}

	@Test
	public void firstLaunchGoesToLoginAndIsRemembered() {
		assertTrue(config.isFirst);
		assertEquals(LoginActivity.class.getName(), launchAfterSplash());
		config.getUserConfig(RuntimeEnvironment.getApplication());
		assertFalse(config.isFirst);
	}

	@Test
	public void laterLaunchGoesHomeWhenSignedInElseToLogin() {
		config.isFirst = false;
		config.isLogin = true;
		assertEquals(MainActivity.class.getName(), launchAfterSplash());
		config.isLogin = false;
		assertEquals(LoginActivity.class.getName(), launchAfterSplash());
	}

	@Test
	public void homeOpensTheThreeScreens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.add_sj).performClick();
		assertEquals(Add_NewSJ_Activity.class.getName(), nextScreen(main));
		main.findViewById(R.id.add_yhk).performClick();
		assertEquals(Add_YHK_Activity.class.getName(), nextScreen(main));
		main.findViewById(R.id.about).performClick();
		assertEquals(AboutActivity.class.getName(), nextScreen(main));
	}
}
