/*
 * Tests SendMail started with body and text_name extras, as Gold_Fish's mail button sends them.
 * The subject field shows text_name with ".txt" appended and the body field shows the body. Send
 * wraps an ACTION_SEND intent in a chooser; save writes the body to external storage under the
 * subject as its file name. The last test checks that the header buttons reach About and
 * Gold_Fish.
 */
package com.bravitra.firefish.goldfish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The mail screen: its fields, the send chooser, the saved file and its header buttons. */
@RunWith(RobolectricTestRunner.class)
public class SendMailTest {
	/**
	 * Multibyte characters and newlines make the UTF-8 read-back of the saved file meaningful.
	 */
	static final String BODY = "양력2024년 2월 10일\n      辛  甲  丙  甲\n";
	SendMail mail;

	@Before
	public void open() {
		Intent i = new Intent().putExtra("body", BODY).putExtra("text_name", "202402101407");
		mail = Robolectric.buildActivity(SendMail.class, i).setup().get();
	}

	EditText field(int id) {
		return mail.findViewById(id);
	}

	@Test
	public void showsSubjectAndBodyAndSends() {
		assertEquals("202402101407.txt", field(R.id.editTxtSubject).getText().toString());
		assertEquals(BODY, field(R.id.editTxtBody).getText().toString());

		// The one address typed here becomes the only EXTRA_EMAIL entry.
		field(R.id.editTxtTo).setText("saju@example.com");
		mail.findViewById(R.id.btnEmailSend).performClick();
		Intent chooser = shadowOf(mail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("MySendMail", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser carries the real send intent as EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertArrayEquals(new String[] { "saju@example.com" }, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("202402101407.txt", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(BODY, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void savesTheBodyUnderTheSubject() throws Exception {
		mail.findViewById(R.id.btnSDSave).performClick();
		// The file name is the subject text, in the external storage root.
		File saved = new File(Environment.getExternalStorageDirectory(), "202402101407.txt");
		assertEquals(BODY, new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("저장완료", shadowOf(dialog).getTitle().toString());
		assertEquals("SD카드에 202402101407.txt 로 저장되었습니다", shadowOf(dialog).getMessage().toString());

		// With an empty subject the save falls back to temp.txt.
		field(R.id.editTxtSubject).setText("");
		mail.findViewById(R.id.btnSDSave).performClick();
		File temp = new File(Environment.getExternalStorageDirectory(), "temp.txt");
		assertEquals(BODY, new String(Files.readAllBytes(temp.toPath()), StandardCharsets.UTF_8));

		// started without extras, the save writes an empty file
		mail = Robolectric.buildActivity(SendMail.class, new Intent()).setup().get();
		mail.findViewById(R.id.btnSDSave).performClick();
		// A missing text_name turns into the file name null.txt, and the missing body leaves it
		// zero bytes long.
		assertEquals(0, new File(Environment.getExternalStorageDirectory(), "null.txt").length());
	}

	@Test
	public void headerButtons() {
		// About keeps the mail screen open, while img_Btn02 returns to Gold_Fish and finishes it.
		mail.findViewById(R.id.img_Btn01).performClick();
		assertEquals(About.class.getName(), GoldFishTest.started(mail));
		assertFalse(mail.isFinishing());
		mail.findViewById(R.id.img_Btn02).performClick();
		assertEquals(Gold_Fish.class.getName(), GoldFishTest.started(mail));
		assertTrue(mail.isFinishing());
	}
}
