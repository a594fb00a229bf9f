/*
 * Lets the user pick an image and looks for a QR or bar code in it. onClick opens the picker with
 * request code 1; onActivityResult turns the returned Uri into a file path in imagePath, shows a
 * progress dialog and starts a ScanRunnable on a new thread. decodeImage turns a file into a ZXing
 * result and leaves a thumbnail in bitmap, and launchResult opens ResultActivity with a text and a
 * bitmap.
 */
package com.sysatro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.sysatro.application.SysApplication;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 扫一扫：从相册选取图片，识别其中的二维码/条形码
 */
public class ScannActivity extends Activity implements View.OnClickListener {

	@ViewInject(R.id.img_scanleftback)
	ImageView backButton;
	@ViewInject(R.id.btn_pickimage)
	Button pickButton;

	ProgressDialog progressDialog;
	Bitmap bitmap; // 结果页显示的缩略图
	String imagePath; // 待识别图片的路径
	Handler messageHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scann);
		ViewUtils.inject(this);
		SysApplication.getInstance().addActivity(this);
		messageHandler = new ScanResultHandler(this);
		backButton.setOnClickListener(new ScanFinishListener(this));
		pickButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pickimage:
			// 选取图片
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			// Request code 1 must match the check in onActivityResult.
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK && data != null
				&& data.getData() != null) {
			// Reset first so a failed copy below leaves null, not the previous image's path.
			imagePath = null;
			if ("file".equals(data.getData().getScheme())) {
				imagePath = data.getData().getPath();
			} else {
				// content Uri：复制到缓存文件
				File file = new File(getCacheDir(), "scan_image");
				// Each content image overwrites the same scan_image file in the cache directory.
				try {
					InputStream in = getContentResolver().openInputStream(data.getData());
					OutputStream out = new FileOutputStream(file);
					byte[] buffer = new byte[4096];
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
					in.close();
					out.close();
					imagePath = file.getPath();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The dialog and the thread start even if no path was found; decodeImage returns null
			// for a null path.
			progressDialog = ProgressDialog.show(this, null, "正在识别...");
			new Thread(new ScanRunnable(this)).start();
		}
	}

	/**
	 * 识别图片中的二维码/条形码，失败返回null
	 * 
	 * @param path
	 */
	Result decodeImage(String path) {
		Bitmap source = path == null ? null : BitmapFactory.decodeFile(path);
		if (source == null) {
			return null;
		}
		int width = source.getWidth();
		int height = source.getHeight();
		int[] pixels = new int[width * height];
		source.getPixels(pixels, 0, width, 0, 0, width, height);
		// 缩小后随Intent传给结果页
		float scale = Math.min(1f, 240f / Math.max(width, height));
		// Scale so the longer side is at most 240: 960x480 gives 0.25 and a 240x120 thumbnail,
		// while smaller images keep scale 1. Math.max keeps each side at least 1 pixel, e.g.
		// 2000x3 becomes 240x1.
		bitmap = Bitmap.createScaledBitmap(source, Math.max(1, (int) (width * scale)),
				Math.max(1, (int) (height * scale)), true);
		try {
			// Decoding reads the full-size pixels, not the thumbnail; a missing code comes back as
			// null.
			return new MultiFormatReader().decode(new BinaryBitmap(
					new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
		} catch (NotFoundException e) {
			return null;
		}
	}

	final void launchResult(String result, Bitmap bitmap) {
		Intent intent = new Intent(this, ResultActivity.class);
		intent.putExtra("result", result);
		intent.putExtra("bitmap", bitmap);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
