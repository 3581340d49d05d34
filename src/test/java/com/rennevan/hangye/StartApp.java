package com.rennevan.hangye;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hangye.mianyangnongyewang3.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (README): the host's part only. Starts the news server stand-in, launches
 * TabBaseActivity in Robolectric, lets the first page load, prints the texts on the screen and saves
 * a picture of it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		Stubs.startNews();
		TabBaseActivity activity = Robolectric.buildActivity(TabBaseActivity.class).setup().get();
		Stubs.waitFor(() -> activity.findViewById(R.id.il_loading).getVisibility() == View.GONE
				&& activity.getAppData().getLogo() != null);
		// the pictures of the first rows arrive on the loader's threads
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();

		View root = activity.getWindow().getDecorView();
		root.measure(makeMeasureSpec(720, EXACTLY), makeMeasureSpec(1280, EXACTLY));
		root.layout(0, 0, 720, 1280);
		print(root);
		Bitmap picture = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture of the screen: target/start-screen.png");
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
