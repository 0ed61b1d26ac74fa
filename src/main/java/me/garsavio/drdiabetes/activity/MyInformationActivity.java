/*
 * Shows the account user's profile from the AccountUser singleton and lets the user edit the
 * portrait and the good-at and instruction texts. onCreate renders cached values first, then
 * fetches the profile and renders again when the JSON arrives. Text edits go to
 * MyInformationInputActivity and come back as results that update both the view and AccountUser. A
 * portrait change goes album or camera, then crop, then a PNG file, an upload and a profile update
 * that stores the new URL. Request codes 1 to 4 and 200 link each launched activity to its branch
 * in onActivityResult.
 */
package me.garsavio.drdiabetes.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

import me.garsavio.base.g6g7.ChoiceDialog;
import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.Operation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.base.toolkit.MashupUtils;
import me.garsavio.base.toolkit.QiniuUploadPic;
import me.garsavio.base.widget.NetImage;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.chat.chatutil.LeanCloudPathUtils;
import me.garsavio.drdiabetes.common.LogUtil;
import me.garsavio.drdiabetes.common.ToastHelper;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.common.Utils;
import me.garsavio.drdiabetes.model.AccountUser;

public class MyInformationActivity extends G7Activity{

	/**
	 * Set just before the camera is launched with code 2, and read back in onActivityResult to
	 * locate the captured image.
	 */
	String photoPath;//图片路径
	
	/**
	 * These view fields are filled in by MyInformationActivity$$ViewInjector.
	 */
	NetImage portrait;
	TextView name;
	TextView clinic;
	TextView title;
	TextView hospital;
	TextView goodAt;
	TextView instruction;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_information);
		setHomeUpEnabled(true);
		// Cached values are shown while the request is pending; fetchUserInfo renders again once
		// the response has been parsed.
		showUserInfo();
		fetchUserInfo();
	}
	
	public void onClickPortrait(View v){
		final String[] items = new String[]{"从相册中选择", "拍照"};
		
		ChoiceDialog.show(this, "添加图片", items, new ChoiceDialog.OnChoiceClickListener() {
			
			@Override
			public void onChoiceClick(int which) {
				// Choice 0 opens the album with request code 1; choice 1 opens the camera with
				// request code 2.
				if (which == 0) {
					MashupUtils.pickImageFromAlbum(MyInformationActivity.this, 1);
				} else{
					// A temp path is stored in photoPath here because the camera branch of
					// onActivityResult reads the image from this file, not from the returned
					// intent.
					photoPath = LeanCloudPathUtils.getFilePath("temp");
					LogUtil.logValue("mphotopath", photoPath);
					MashupUtils.takePhoto(MyInformationActivity.this, 2, Uri.fromFile(new File(photoPath)));
				}
			}
		});
	}
	
	public void onClickGoodAt(View v){
		// Request code 3 pairs with the goodAt branch of onActivityResult, and type 1 makes the
		// input screen send the goodAt parameter; the current text is passed in as init_content.
		this.launchActivityForResult(3, MyInformationInputActivity.class, 
				"title",getResources().getString(R.string.title_activity_input_good_at),
				"init_content", goodAt.getText().toString(),
				"type", 1);
	}
	
	public void onClickInstruction(View v){
		// Request code 4 pairs with the instruction branch, and type 2 makes the input screen send
		// the profile parameter.
		this.launchActivityForResult(4, MyInformationInputActivity.class, 
				"title", getResources().getString(R.string.title_activity_input_instruction),
				"type", 2,
				"init_content", instruction.getText().toString());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result other than RESULT_OK changes nothing here.
		if (resultCode == RESULT_OK) {
			if (requestCode == 4) {
				String result = data.getStringExtra("result");
				instruction.setText(result);
				AccountUser.getInstance().setInstruction(result);
			} else if(requestCode == 3){
				String result = data.getStringExtra("result");
				goodAt.setText(result);
				AccountUser.getInstance().setGoodAt(result);
			} else if(requestCode == 1){
				// The album returns the chosen image as the intent's data URI, which goes straight
				// to cropping.
				Uri mImageCaptureUri = data.getData();
				this.cropImage(mImageCaptureUri);
			} else if(requestCode == 2){
				Uri mImageCaptureUri = Uri.fromFile(new File(photoPath));
				this.cropImage(mImageCaptureUri);
			} else if(requestCode == 200){
				// Code 200 is the crop result; the progress shown here is dismissed in
				// saveCroppedBitmap or its upload callback when either step fails.
				this.showProgress(R.string.uploading);
				this.saveCroppedBitmap(data);
			}
			
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void fetchUserInfo() {
		sendRequest(new Operation(UrlHelper.getFamilyDoctorProfileUrl(), 
				new OperationCallback(){

					@Override
					public void handleJsonObject(JSONObject data) {
						// The singleton is updated before showUserInfo runs, because showUserInfo
						// reads every value from it.
						AccountUser.getInstance().parseBriefJson(data);
						showUserInfo();
					}
			
		}));
	}

	final void showUserInfo() {
		// The portrait is loaded at 50 dp square, converted to pixels for this device.
		portrait.loadImage(AccountUser.getInstance().portrait, (int)Utils.dpToPx(this,50), (int)Utils.dpToPx(this,50),true);
		name.setText(AccountUser.getInstance().name);
		// A non-empty secondClinic is shown in place of clinic; when secondClinic is null or
		// empty, clinic is shown.
		if (!TextUtils.isEmpty(AccountUser.getInstance().secondClinic)) {
			clinic.setText(AccountUser.getInstance().secondClinic);
		}else{
			clinic.setText(AccountUser.getInstance().clinic);
		}
		title.setText(AccountUser.getInstance().title);
		hospital.setText(AccountUser.getInstance().hospital);
		goodAt.setText(AccountUser.getInstance().goodAt);
		instruction.setText(AccountUser.getInstance().instruction);
	}
	
	/**
	 * 裁剪图片
	 */
	private void cropImage(Uri uri){
		// Asks a crop activity for a 1:1 selection scaled to 100 by 100 pixels and returned inline
		// as a bitmap ("return-data"), delivered to onActivityResult under code 200.
		Intent intent = new Intent();
		intent.setAction("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 100);
		intent.putExtra("outputY", 100);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 200);
	}
	
	private void saveCroppedBitmap(Intent data){
		Bitmap bitmap = data.getParcelableExtra("data");
		// The current time is appended to the temp path, so this file name differs from the
		// camera's temp path and from earlier crops.
		String pathString = LeanCloudPathUtils.getFilePath("temp") + System.currentTimeMillis();
		boolean success = true;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(pathString);
			// PNG is lossless, so the quality value 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			success = false;
		} finally{
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		if (success) {
			LogUtil.logMessage("is success file path:" + pathString);
			// On a failed upload the user sees an error and the progress is dismissed; on success
			// the returned URL is sent to the profile endpoint.
			QiniuUploadPic.uploadPic(this, pathString, new QiniuUploadPic.OnUploadListener() {

				@Override
				public void onUploadResult(boolean isSuccess, String url) {
					if (!isSuccess) {
						ToastHelper.getInstance().showToastRes(R.string.upload_error);
						dismissProgressDialog();
					}else{
						updatePortraitUrl(url);
					}
				}
			});
		} else{
			ToastHelper.getInstance().showToastRes(R.string.upload_error);
			dismissProgressDialog();
		}
	}
	
	private void updatePortraitUrl(final String url) {
		// Only imageUrl is sent, so this request changes just the portrait.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("imageUrl", url);
				
		sendRequest(new Operation(UrlHelper.getDoctorProfileUrl(), params, 
				new OperationCallback(this) {
					
				@Override
				public void handleJsonObject(JSONObject data) {
					// The view and AccountUser change only after the server accepts the URL;
					// RESULT_OK tells the calling screen that the portrait changed.
					portrait.setImageUrl(url);
					AccountUser.getInstance().setPortrait(url);
					setResult(RESULT_OK);
				}
				
			}));
	}
}
