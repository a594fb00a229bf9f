/*
 * Drives the scanner flow in Robolectric: from the main screen's scan button to the scanner, then
 * a PNG holding a ZXing-drawn QR code is returned as the answer to the gallery request, and the
 * decoded text must appear on the result screen. Native graphics mode gives the bitmap real pixels
 * and a real PNG for the app to decode.
 */
package com.sysatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Scanner (jobs 1.4): a picked image's QR code text shows in the result screen, which opens links. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerTest extends AppTestBase {

	private static ScannActivity scanner() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.scann);
		return next(main, ScannActivity.class);
	}

	/** A white image, with a QR code of the text unless it is null. */
	private static Bitmap image(String text) throws Exception {
		// A null text gives no matrix, so the image stays all white. The matrix is requested at
		// 200 by 200 to match the bitmap, so the same x and y index both.
		BitMatrix code = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				image.setPixel(x, y, code != null && code.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		return image;
	}

	/** Taps the pick button and answers the gallery request with a file holding the image. */
	private static void pick(ScannActivity scan, Bitmap image) throws Exception {
		// The pick answer carries a file URI, so the image is first written to a file. PNG is
		// lossless, so the code's edges reach the decoder unchanged.
		File file = new File(scan.getCacheDir(), "picked.png");
		try (OutputStream out = new FileOutputStream(file)) {
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		click(scan, R.id.btn_pickimage);
		Intent request = shadowOf(scan).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
		// receiveResult delivers RESULT_OK and the file URI to the activity as the answer to this
		// very request, as a gallery app would.
		shadowOf(scan).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
	}

	private static ResultActivity result(ScannActivity scan, String text) throws Exception {
		pick(scan, image(text));
		// The result screen starts only after decoding, so the test waits until a start is
		// pending; peek leaves that start in place for next to take.
		waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
		ResultActivity result = next(scan, ResultActivity.class);
		// The decoded text must reach the result screen unchanged.
		assertEquals(text, ((TextView) result.findViewById(R.id.result_name)).getText().toString());
		return result;
	}

	@Test
	public void codeTextShowsAndLinkOpensInBrowser() throws Exception {
		String link = "http://www.shop.example/Photo/GetAgreement.aspx";
		ResultActivity result = result(scanner(), link);
		assertNotNull(((ImageView) result.findViewById(R.id.result_bitmap)).getDrawable());
		click(result, R.id.intent2view);
		Intent browser = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(link, browser.getDataString());
	}

	@Test
	public void plainTextIsNoLinkAndImageWithoutCodeFails() throws Exception {
		ScannActivity scan = scanner();
		// SP1001 is not a URL, so tapping the view button below must only toast and start nothing.
		ResultActivity result = result(scan, "SP1001");
		click(result, R.id.intent2view);
		assertEquals("不是网址！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(result).getNextStartedActivity());
		// A second pick on the same scanner, this time with an all-white image, must end in the
		// failure toast and start no result screen.
		pick(scan, image(null));
		waitFor(() -> "Scan failed!".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(scan).getNextStartedActivity());
	}
}
