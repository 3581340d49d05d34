package com.rennevan.hangye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.hangye.mianyangnongyewang3.R;
import com.rennevan.hangye.fragment.NewsZXIndexFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabBaseActivityTest {

	@Test
	public void startShowsTheNewsScreenWithItsHeadlineTitle() throws Exception {
		Stubs.startNews();
		TabBaseActivity activity = Robolectric.buildActivity(TabBaseActivity.class).setup().get();

		assertTrue(activity.getFragmentManager().findFragmentById(android.R.id.content)
				instanceof NewsZXIndexFragment);
		assertEquals("头条", ((Button) activity.findViewById(R.id.btn_left)).getText().toString());
	}
}
