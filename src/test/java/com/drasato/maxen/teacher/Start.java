package com.drasato.maxen.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.drasato.maxen.teacher.ui.FiringActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: Robolectric hosts the app as the phone would. It creates MaxenApp from the manifest, launches the
 * launcher FiringActivity against the stand-in API server, lets the splash hand on and saves a screenshot of the
 * screen it reaches to target/start.png. With -Dstart.login=phone:password the phone holds that saved login.
 * Run: mvn -B test -Dtest=Start [-Dstart.login=13800000000:123456]
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {
	@Test
	public void start() throws Exception {
		String saved = System.getProperty("start.login", "");
		if (saved.contains(":")) {
			MaxenApp.getMaxenApp().getSharedPreferences("maxenSp", Context.MODE_PRIVATE).edit()
					.putString("sp_uuu", saved.split(":")[0]).putString("sp_ppp", saved.split(":")[1]).commit();
		}
		Activity splash = Robolectric.buildActivity(FiringActivity.class).setup().get();
		idleFor(2000);
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		idleFor(3000);
		View root = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + screen.getClass().getName() + ", screenshot in target/start.png");
	}
}
