package com.norbenex.client.keyborad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.norbenex.client.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The comment keyboard: three pages of emoji; a picked emoji goes into the text as its [name], drawn as its picture. */
@RunWith(RobolectricTestRunner.class)
public class NorbenexKeyboradViewTest {

	private static void findGrids(View view, List<GridView> out) {
		if (view instanceof GridView) {
			out.add((GridView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				findGrids(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	private static GridView pageStartingWith(List<GridView> grids, String name) {
		for (GridView grid : grids) {
			if (name.equals(((ChatEmojiInfo) grid.getAdapter().getItem(0)).getImageFlag())) {
				return grid;
			}
		}
		throw new AssertionError("no emoji page starts with " + name);
	}

	@Test
	public void aPickedEmojiIsWrittenAsItsNameAndShownAsItsPicture() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		NorbenexKeyboradView keyboard = new NorbenexKeyboradView(activity);
		activity.setContentView(keyboard);
		shadowOf(Looper.getMainLooper()).idle();

		keyboard.findViewById(R.id.iv_btn_emoji).performClick();
		List<GridView> grids = new ArrayList<GridView>();
		findGrids(keyboard, grids);
		assertEquals(3, grids.size());

		String[] names = activity.getResources().getStringArray(R.array.smiley_texts);
		GridView first = pageStartingWith(grids, names[0]);
		GridView second = pageStartingWith(grids, names[21]);
		assertEquals(21, first.getAdapter().getCount());
		assertEquals(21, second.getAdapter().getCount());
		assertEquals(18, pageStartingWith(grids, names[42]).getAdapter().getCount());

		first.performItemClick(null, 0, 0);
		second.performItemClick(null, 0, 0);

		EditText input = (EditText) keyboard.findViewById(R.id.send_edit_id);
		assertEquals(names[0] + names[21], input.getText().toString());
		ImageSpan[] pictures = ((Spanned) input.getText()).getSpans(0, input.length(), ImageSpan.class);
		assertEquals(2, pictures.length);
		assertTrue(keyboard.findViewById(R.id.send_btn_id).isEnabled());
	}
}
