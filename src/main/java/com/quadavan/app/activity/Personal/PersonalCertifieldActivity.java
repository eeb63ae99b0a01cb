/*
 * Lets a user submit a business-license photo together with a company name for review, and blocks
 * resubmission in some review states. On create it reads the review state and a company name from
 * the intent, then getDataFromInter loads the stored license record. It shows that image,
 * downloads it to a local file on a worker thread and posts message 1 to the handler, which runs
 * OCR on the file. Picking a new image sets postFile and also runs OCR; the recognized name is
 * kept in words and compared with the text field, which sets or clears the field's error. The
 * submit button checks curreentStateReal, and upup uploads postFile only while no error is shown;
 * postFile, words and curreentStateReal are shared by the UI callbacks, network callbacks and the
 * worker thread.
 */
package com.quadavan.app.activity.Personal;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.bean.personal.PersonalCertifieldDetailBean;
import com.quadavan.app.bean.personal.PersonalDetailBean;
import com.quadavan.app.bean.personal.PersonalOrcBean;
import com.quadavan.app.ocr.RecognizeService;
import com.quadavan.app.util.ImagePickerUtil;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.PathUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCertifieldActivity extends AppCompatActivity {

	private static final String TAG = "PersonalCertifieldActiv";
	/**
	 * Request code for the image-picker grid; it differs from CAMARY (1) and GALLARY (2), so the
	 * switch in onActivityResult can tell the three results apart.
	 */
	private static final int IMAGE_PICKER = 200;
	/**
	 * Passed to every PatchProxy.proxy call in this class; each method body runs only when the
	 * returned result's isSupported is false, and is skipped otherwise.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private AlertDialog dialog;
	private Button btn_submit;
	private TextInputLayout til_name;
	private String pic;
	private SharedPreferences sp;
	private ImageView iv_zhizhao, iv_loading, iv_back;
	private LinearLayout ll_normal;
	private String picture_url, picture_url1;
	/**
	 * The image that upup uploads and the handler recognizes; written by the download threads and
	 * by each branch of onActivityResult that receives an image.
	 */
	private File postFile;
	private RelativeLayout rl_loading;
	private ImageView iv_upload;
	/**
	 * CAMARY, GALLARY and CAMARY_GALLARY serve both as activity request codes and as permission
	 * request codes; openCamary asks for storage permission with CAMARY_GALLARY, and a grant for
	 * that code calls openCamary again.
	 */
	private final int CAMARY = 1;
	private final int GALLARY = 2;
	private final int CAMARY_GALLARY = 3;
	private EditText et_company_name;
	private int id;
	private String companyName;
	private String nickName;

	private boolean hasGotToken = false;
	/**
	 * Company name recognized by OCR; it stays null until a recognition succeeds, and both the
	 * text watcher and the submit button compare the trimmed field text with it.
	 */
	private String words;
	private PersonalOrcBean orcBean;
	private AlertDialog.Builder builder;
	private String com_2;
	private File outFilePath;
	private String mFilePath;
	private File outFile;
	/**
	 * The submit button's "4"/"5" branch acts only while this is 0.
	 */
	private int showCount = 0;
	/**
	 * Review state as a string; it starts from the intent extra, is replaced by getDataFromInter,
	 * and gates both showCamaryDialog and the submit button.
	 */
	private String curreentStateReal;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 758, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_personal_certifield);
			StatusBarUtils.setTransparent(this, true, true);
			// The user id below is read from this preferences file, and 0 is used when no id is
			// stored; every request in this class sends that id.
			sp = getSharedPreferences("tiankun", MODE_PRIVATE);

			//获取数据
			Intent intent = getIntent();
			pic = intent.getStringExtra("data");
			intent.getStringExtra("name");
			// Caller-supplied company name; in states "4" and "5" it takes the place of the
			// server's name in the text field when it is non-empty.
			com_2 = intent.getStringExtra("com");
			curreentStateReal = intent.getStringExtra("curreentStateReal");


			//找控件
			btn_submit = (Button) findViewById(R.id.btn_submit);
			et_company_name = (EditText) findViewById(R.id.et_company_name);

			id = sp.getInt("id", 0);

			// Starts OCR token setup asynchronously, so it can finish before or after the first
			// recognition request.
			initAccessTokenLicenseFile();

			iv_back = (ImageView) findViewById(R.id.iv_back);
			iv_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 786, new Class[]{View.class}, Void.TYPE).isSupported) {
						finish();
					}
				}
			});


			til_name = (TextInputLayout) findViewById(R.id.til_name);
			til_name.setHint("输入企业名称然后选择对应的图片");


			iv_zhizhao = (ImageView) findViewById(R.id.iv_zhizhao);
			iv_upload = (ImageView) findViewById(R.id.iv_upload);
			rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
			iv_loading = (ImageView) findViewById(R.id.iv_loading);
			ll_normal = (LinearLayout) findViewById(R.id.ll_normal);


			//监听输入框
			et_company_name.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}


				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}


				@Override
				public void afterTextChanged(Editable s) {
					// The error area is toggled on every edit: trimmed text equal to words
					// disables it, and anything else enables it. For example, with words "ABC",
					// typing "ABC " trims to "ABC" and disables the error, so upup sees no error.
					if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 787, new Class[]{Editable.class}, Void.TYPE).isSupported) {
						String info = s.toString().trim();
						if (info.equals(words)) {
							til_name.setErrorEnabled(false);
						} else {
							til_name.setErrorEnabled(true);
						}
						// Both hints are cleared once the field holds non-blank text, so the label
						// does not overlap the typed name.
						if (!TextUtils.isEmpty(info)) {
							//如果文本输入了,那么就不显示hint
							til_name.setHint("");
							et_company_name.setHint("");
						}
					}
				}
			});


			//点击选择图片
			iv_upload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 788, new Class[]{View.class}, Void.TYPE).isSupported) {
						// The state check happens inside showCamaryDialog, so a click during
						// review or after approval only shows a toast.
						showCamaryDialog();
					}
				}
			});


			iv_zhizhao.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 789, new Class[]{View.class}, Void.TYPE).isSupported) {
						try {
							// The preview prefers the local postFile and falls back to the
							// ImageView's current drawable.
							showFullScreenDialog();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			});


			btn_submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 790, new Class[]{View.class}, Void.TYPE).isSupported) {
						// State gate: "1"/"2" and "3" only show a toast; "4"/"5" need a recognized
						// name that matches the field, plus a confirmation; any other value, such
						// as "0" after a failed load, goes straight to upup.
						if ("1".equals(curreentStateReal) || "2".equals(curreentStateReal)) {
							Toast.makeText(PersonalCertifieldActivity.this, "审核中不允许重复提交,请等待审核结果", Toast.LENGTH_SHORT).show();
						} else if ("3".equals(curreentStateReal)) {
							Toast.makeText(PersonalCertifieldActivity.this, "审核通过,不能重复审核", Toast.LENGTH_SHORT).show();
						} else if ("4".equals(curreentStateReal) || "5".equals(curreentStateReal)) {
							if (showCount == 0) {
								String et = et_company_name.getText().toString().trim();
								// While no recognition has succeeded, words is empty, so a click
								// in states "4"/"5" does nothing.
								if (!TextUtils.isEmpty(words)) {
									// The comparison is exact: the field is trimmed, but case and
									// inner spacing must match the OCR text.
									if (TextUtils.equals(et, words)) {
										AlertDialog.Builder builder = new AlertDialog.Builder(PersonalCertifieldActivity.this);
										builder.setTitle("提示:");
										builder.setMessage("该审核状态下修改企业名字,会导致之前发布的企业名字也随着更改,是否继续?");
										builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												if (!PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 791, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
													dialog.dismiss();
													// Confirming still goes through upup, which requires
													// an existing postFile and no error on til_name.
													upup();
												}
											}
										});
										builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {

											}
										});
										builder.show();
									}else {
										// Sets the error text and focuses the field, so a later
										// upup call refuses to upload until the text matches
										// again.
										showError(til_name, "企业名称与所选择图片不匹配");
									}
								}
							}
						} else {
							upup();
						}
					}
				}
			});

			// Sends the user id to the license-list endpoint; the success callback is empty, so
			// only the error path logs the body.
			NetWorkUtil netWorkUtil = new NetWorkUtil();
			HttpParams httpParams = new HttpParams();
			httpParams.put("user_id", id);
			netWorkUtil.execPost(this, httpParams, "http://api.app-server.example//find.licenseList.by.license", new NetWorkUtil.OnMyCallBack() {
				@Override
				public void mySucess(Response<String> response) {

				}


				@Override
				public void myError(Response<String> response) {
					if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 792, new Class[]{Response.class}, Void.TYPE).isSupported) {
						if (response != null) {
							String json = response.body();
							Log.e(TAG, "onSuccess:=>" + json);
						}
					}
				}
			});

			// Loads the stored record; its worker thread is what eventually triggers the first
			// recognition through the handler.
			getDataFromInter();

		}
	}

	/**
	 * Posts userId and, on code "1", shows the stored image, derives curreentStateReal from the
	 * record status and sets the field's focusability and text for that state. Any other code
	 * shows the server message and sets the state to "0". In both cases a thread then downloads
	 * picture_url1 into a local file and posts message 1, so that OCR runs on that file on the
	 * main thread.
	 */
	public void getDataFromInter() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 759, new Class[0], Void.TYPE).isSupported) {
			// Reads the id again into a local variable that shadows the field.
			int id = sp.getInt("id", 0);
			//从接口获取数据
			NetWorkUtil netWorkUtil = new NetWorkUtil();
			HttpParams httpParams = new HttpParams();
			httpParams.put("userId", id);
			netWorkUtil.execPost(this, httpParams, "http://api.app-server.example/find.license.bu.user.id", new NetWorkUtil.OnMyCallBack() {
				@Override
				public void mySucess(Response<String> response) {
					if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 793, new Class[]{Response.class}, Void.TYPE).isSupported) {
						if (response != null) {
							String json = response.body();
							try {
								JSONObject jo = new JSONObject(json);
								// getString throws JSONException when "code" is absent or the body
								// is not JSON, and the catch below hides the overlay and shows a
								// load-failed toast.
								String code = jo.getString("code");
								if ("1".equals(code)) {
									PersonalCertifieldDetailBean personalCertifieldDetailBean = new Gson().fromJson(json, PersonalCertifieldDetailBean.class);
									PersonalCertifieldDetailBean.ValueBean value = personalCertifieldDetailBean.getValue();
									String company_name = value.getCompany_name();
									picture_url1 = value.getPicture_url();
									GlideApp.with(PersonalCertifieldActivity.this).load(picture_url1).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(iv_zhizhao);

									String status = value.getStatus();
									// Statuses "1"–"4" are copied as they are, while "0" or an
									// empty status becomes "5". Any other non-empty status leaves
									// the value that came from the intent.
									if (!"0".equals(status) && !TextUtils.isEmpty(status)) {
										if ("1".equals(status)) {
											curreentStateReal = "1";
										} else if ("2".equals(status)) {
											curreentStateReal = "2";
										} else if ("3".equals(status)) {
											curreentStateReal = "3";
										} else if ("4".equals(status)) {
											curreentStateReal = "4";
										}
									} else {
										curreentStateReal = "5";
									}
									// States "1"–"3" make the field non-focusable, so the name
									// cannot be edited during review or after approval; "4" and
									// "5" keep it editable and prefill it with com_2.
									switch (curreentStateReal) {
										case "0":
											et_company_name.setFocusable(true);
											break;
										case "1":
											et_company_name.setFocusable(false);
											break;
										case "2":
											et_company_name.setFocusable(false);
											break;
										case "3":
											et_company_name.setFocusable(false);
											break;
										case "4":
											et_company_name.setFocusable(true);
											et_company_name.setText(com_2);
											break;
										case "5":
											et_company_name.setFocusable(true);
											et_company_name.setText(com_2);
											break;
										default:
											break;
									}

									rl_loading.setVisibility(View.GONE);
									// The server's name fills the field unless the state is
									// "4"/"5" and com_2 is non-empty. For example, state "4" with
									// com_2 "X" keeps "X", while state "4" with an empty com_2
									// shows the server name.
									if (!("4".equals(curreentStateReal) || "5".equals(curreentStateReal)) || TextUtils.isEmpty(com_2)) {
										et_company_name.setText(company_name);
									}
									//如果是"1","2","3"不允许重复审核,所以设置为灰色按钮
									if ("1".equals(curreentStateReal) || "2".equals(curreentStateReal) || "3".equals(curreentStateReal)) {
										btn_submit.setBackgroundResource(R.drawable.round_wode_regist_login_gray_button);
									}

								} else {
									Toast.makeText(PersonalCertifieldActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
									// "0" makes the submit listener fall through to its last
									// branch, which calls upup directly.
									curreentStateReal = "0";
								}
								// This thread starts whether or not code was "1", and it loads
								// whatever picture_url1 holds at that moment.
								new Thread() {
									@Override
									public void run() {
										if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 794, new Class[0], Void.TYPE).isSupported) {
											super.run();
											// target.get() blocks until the image is cached at
											// 500×500, which is why this runs on a worker thread
											// instead of the main thread.
											FutureTarget<File> target = Glide.with(PersonalCertifieldActivity.this).load(picture_url1)
													.downloadOnly(500, 500);
											try {
												File file = target.get();
												String absolutePath = file.getAbsolutePath();
												File targetFile = new File(absolutePath);
												// postFile is assigned on the worker thread, and the
												// empty message hands recognition back to the
												// handler's looper.
												postFile = targetFile;
												//使用handler发消息
												handler.sendEmptyMessage(1);
											} catch (InterruptedException e) {
												e.printStackTrace();
											} catch (ExecutionException e) {
												e.printStackTrace();
											}
										}
									}
								}.start();
							} catch (JSONException e) {
								e.printStackTrace();
								rl_loading.setVisibility(View.GONE);
								Toast.makeText(PersonalCertifieldActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}


				@Override
				public void myError(Response<String> response) {
					// A network failure only hides the overlay and shows a toast, so
					// curreentStateReal keeps the intent value.
					rl_loading.setVisibility(View.GONE);
					Toast.makeText(PersonalCertifieldActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Uploads only when postFile exists and til_name shows no error text; when there is no file
	 * the call returns without any message.
	 */
	private void upup() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 760, new Class[0], Void.TYPE).isSupported) {
			if (postFile != null && postFile.exists()) {
				//没有错误提示时才上传
				CharSequence error = til_name.getError();
				if (TextUtils.isEmpty(error)) {
					postImg(postFile);
				} else {
					Toast.makeText(PersonalCertifieldActivity.this, "企业名称与图片并不匹配", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	public void showConfirmDialog() {
	}

	/**
	 * Shows the license image in a cancelable dialog whose content root is sized to the display.
	 * The dialog hosts a zoomable PhotoView, and a tap anywhere on the inflated view dismisses it.
	 */
	private void showFullScreenDialog() throws IOException {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 761, new Class[0], Void.TYPE).isSupported) {
			final Dialog dialog = new Dialog(this, R.style.dialog);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			Window window = dialog.getWindow();
			window.setGravity(Gravity.CENTER);
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			ViewGroup rootView = (ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content);

			WindowManager manager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			Point point = new Point();
			manager.getDefaultDisplay().getSize(point);


			// The display size read above becomes the content root's width and height, so the
			// dialog fills the screen.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(point.x, point.y);
			//设置布局的属性参数
			rootView.setLayoutParams(layoutParams);
			View v = inflater.inflate(R.layout.pop_photo, rootView, false);
			PhotoView pv_content = (PhotoView) v.findViewById(R.id.pv_content);
			//设置dialog的点击事件,点击dialog,消失
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 795, new Class[]{View.class}, Void.TYPE).isSupported) {
						dialog.dismiss();
					}
				}
			});

			// Prefers the local file through a file URI, because it can be newer than the image
			// Glide put in iv_zhizhao; otherwise the view's current drawable is reused.
			if (postFile != null && postFile.exists()) {
				//iamge需要使用URI,固使用这个转换
				Uri uri = Uri.fromFile(postFile);
				pv_content.setImageURI(uri);
			} else {
				//否则的话,使用原来ImageView的Drawable
				Drawable drawable = iv_zhizhao.getDrawable();
				if (drawable != null) {
					pv_content.setImageDrawable(drawable);
				}
			}

			dialog.setContentView(v);
			//显示dialog
			dialog.show();
		}

	}

	/**
	 * Shows only the animated iv_loading image; rl_loading is left as it is.
	 */
	public void showLoading() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 762, new Class[0], Void.TYPE).isSupported) {
			iv_loading.setVisibility(View.VISIBLE);
			GlideApp.with(this).load(R.drawable.loading).into(iv_loading);
		}
	}

	/**
	 * Hides only iv_loading; rl_loading keeps its visibility, and realUpLoad and getDataFromInter
	 * manage it separately.
	 */
	public void hideLoading() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 763, new Class[0], Void.TYPE).isSupported) {
			iv_loading.setVisibility(View.GONE);
		}
	}

	/**
	 * Loads the user-detail record instead of the license record, with success code "01" rather
	 * than "1". On success it shows picture_url and runs the same download-then-handler path as
	 * getDataFromInter.
	 */
	private void getDataFromInternet() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 764, new Class[0], Void.TYPE).isSupported) {
			sp = getSharedPreferences("tiankun", MODE_PRIVATE);
			id = sp.getInt("id", 0);
			nickName = sp.getString("nickName", "");


			//获取数据
			NetWorkUtil netWorkUtil = new NetWorkUtil();
			HttpParams httpParams = new HttpParams();
			httpParams.put("userid", id);
			httpParams.put("username", nickName);
			netWorkUtil.execPost(this, httpParams, "https://api.app-server.example//my/userdetail.action", new NetWorkUtil.OnMyCallBack() {
				@Override
				public void mySucess(Response<String> response) {
					if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 777, new Class[]{Response.class}, Void.TYPE).isSupported) {
						if (response != null) {
							String json = response.body();
							Log.e(TAG, "onSuccess:=>" + json);

							// Gson parses the whole body straight into the bean, so code here
							// comes from the bean instead of from a JSONObject lookup.
							PersonalDetailBean personalDetailBean = new Gson().fromJson(json, PersonalDetailBean.class);
							String code = personalDetailBean.getCode();
							if (code.equals("01")) {
								PersonalDetailBean.ValueBean value = personalDetailBean.getValue();
								PersonalDetailBean.ValueBean.UsermessageBean usermessage = value.getUsermessage();

								usermessage.getHeadimg();
								picture_url = usermessage.getPicture_url();
								//获取状态
								usermessage.getStatus();

								//展示
								GlideApp.with(PersonalCertifieldActivity.this).load(picture_url).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(iv_zhizhao);


								// Same pattern as in getDataFromInter: a blocking Glide download
								// off the main thread, then message 1 to the handler.
								new Thread() {
									@Override
									public void run() {
										if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 778, new Class[0], Void.TYPE).isSupported) {
											super.run();
											FutureTarget<File> target = Glide.with(PersonalCertifieldActivity.this).load(picture_url)
													.downloadOnly(500, 500);//异步
											try {
												File file = target.get();
												String absolutePath = file.getAbsolutePath();
												File targetFile = new File(absolutePath);
												postFile = targetFile;
												//使用handler发消息
												handler.sendEmptyMessage(1);
											} catch (InterruptedException e) {
												e.printStackTrace();
											} catch (ExecutionException e) {
												e.printStackTrace();
											}
										}
									}
								}.start();
							}
						}
					}
				}


				@Override
				public void myError(Response<String> response) {

				}
			});
		}
	}

	/**
	 * Despite its name, this opens the image-picker grid rather than a camera chooser. States
	 * "1"/"2" and "3" get toasts, any other state launches ImageGridActivity, and the result comes
	 * back under IMAGE_PICKER.
	 */
	private void showCamaryDialog() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 765, new Class[0], Void.TYPE).isSupported) {
			if (!"1".equals(curreentStateReal) && !"2".equals(curreentStateReal)) {
				if ("3".equals(curreentStateReal)) {
					Toast.makeText(this, "审核通过,不能重复审核", Toast.LENGTH_SHORT).show();
				} else {
					// The picker is configured through ImagePickerUtil right before launch; only
					// the first returned item is used later.
					ImagePickerUtil.initPicker(1);
					Intent intent = new Intent(this, ImageGridActivity.class);
					startActivityForResult(intent, IMAGE_PICKER);
				}
			} else {
				Toast.makeText(PersonalCertifieldActivity.this, "审核中不允许重复提交,请等待审核结果", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Opens any app that can return an image; the result arrives under GALLARY, and
	 * onActivityResult resolves it to a file path.
	 */
	private void openGalary() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 766, new Class[0], Void.TYPE).isSupported) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, GALLARY);
		}
	}


	// 使用授权文件初始化
	private void initAccessTokenLicenseFile() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 767, new Class[0], Void.TYPE).isSupported) {
			OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
				@Override
				public void onResult(AccessToken accessToken) {
					if (!PatchProxy.proxy(new Object[]{accessToken}, this, changeQuickRedirect, false, 779, new Class[]{AccessToken.class}, Void.TYPE).isSupported) {
						accessToken.getAccessToken();
						hasGotToken = true;
					}
				}


				@Override
				public void onError(OCRError error) {
					if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 780, new Class[]{OCRError.class}, Void.TYPE).isSupported) {
						error.printStackTrace();
						hasGotToken = false;
					}
				}
			}, "aip.license", getApplicationContext());
		}
	}


	/**
	 * Dismisses the dialog field if one is set, then turns on the loading image. Each branch that
	 * obtains an image shows it in iv_zhizhao, replaces postFile and starts recognition, and the
	 * recognition callback hides the loading image.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 768, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
			super.onActivityResult(requestCode, resultCode, data);
			if (dialog != null) {
				dialog.dismiss();
			}

			showLoading();

			switch (requestCode) {
				case GALLARY:
					if (data != null) {
						Uri selectedImage = data.getData();
						if (selectedImage != null) {
							// PathUtil turns the content URI into a filesystem path, because File,
							// Glide and the OCR request below all work with a path.
							String realPathFromURI = PathUtil.getRealPathFromURI(this, selectedImage);

							GlideApp.with(this).load(realPathFromURI).error(R.drawable.error_img).placeholder(R.drawable.loading_img).into(iv_zhizhao);


							File targetFile = new File(realPathFromURI);
							postFile = targetFile;
							recogizeFile(postFile);
						}
					}
					break;
				case CAMARY:
					// outFile is the timestamped file that openCamary handed to the camera app as
					// its output.
					if (outFile.exists()) {
						GlideApp.with(this).load(outFile.getAbsolutePath()).error(R.drawable.error_img).placeholder(R.drawable.loading_img).into(iv_zhizhao);
						postFile = outFile;
						recogizeFile(postFile);
					}
					break;
				case IMAGE_PICKER:
					if (data != null) {
						// The picker returns its selection as a serializable list under this key;
						// only element 0 is used.
						ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
						if (images != null) {
							if (images.size() >= 1) {
								ImageItem imageItem = images.get(0);
								String path = imageItem.path;
								GlideApp.with(this).load(path).error(R.drawable.error_img).placeholder(R.drawable.loading_img).into(iv_zhizhao);

								//接着使用图片识别,不更改格式
								File targetFile = new File(path);
								postFile = targetFile;
								recogizeFile(postFile);
							} else {
								// Each branch without an image hides the loading image here,
								// because no recognition callback will do it.
								hideLoading();
							}
						} else {
							hideLoading();
						}
					} else {
						hideLoading();
					}
					break;

			}
		}

	}

	/**
	 * Sends the file path to RecognizeService.recBusinessLicense. The callback hides the loading
	 * image and acts only when the result text contains "words_result". With an empty field it
	 * shows an error; otherwise it stores the recognized name in words and compares it with the
	 * field. For example, field "ABC" and result "ABC" disable the error, while result "ABD" sets
	 * it, and upup then refuses to upload.
	 */
	public void recogizeFile(File file) {

		if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 769, new Class[]{File.class}, Void.TYPE).isSupported) {
			RecognizeService.recBusinessLicense(this, file.getAbsolutePath(), new RecognizeService.ServiceListener() {
				@Override
				public void onResult(String result) {
					if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 781, new Class[]{String.class}, Void.TYPE).isSupported) {
						hideLoading();
						String et = et_company_name.getText().toString().trim();
						if (result.contains("words_result")) {
							orcBean = new Gson().fromJson(result, PersonalOrcBean.class);
							if (TextUtils.isEmpty(et)) {
								showError(til_name, "企业名称不能为空");
							} else {
								if (orcBean != null) {
									PersonalOrcBean.WordsResultBean words_result = orcBean.getWords_result();
									//取出单位名称
									PersonalOrcBean.WordsResultBean.u5355u4f4du540du79f0Bean 单位名称 = words_result.get单位名称();
									words = 单位名称.getWords();
									// A recognized value of "无" gets a toast, but the comparison
									// below still runs, so the field's error is set unless the
									// field holds that same text.
									if ("无".equals(words)) {
										Toast.makeText(PersonalCertifieldActivity.this, "识别失败,并未发现企业名称", Toast.LENGTH_SHORT).show();
									}

									//和输入框中内容匹配,一致则可以进行,不一致则提示
									if (et.equals(words)) {
										til_name.setErrorEnabled(false);
									} else {
										showError(til_name, "企业名称与所选择图片不匹配");
									}
								}
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Sets the error text, then makes the field focusable again and focuses it. This overrides the
	 * setFocusable(false) that getDataFromInter applies in states "1"–"3".
	 */
	private void showError(TextInputLayout target, String msg) {
		if (!PatchProxy.proxy(new Object[]{target, msg}, this, changeQuickRedirect, false, 770, new Class[]{TextInputLayout.class, String.class}, Void.TYPE).isSupported) {
			target.setError(msg);
			target.getEditText().setFocusable(true);
			target.getEditText().setFocusableInTouchMode(true);
			target.getEditText().requestFocus();
		}
	}

	/**
	 * Only the first grant result is checked. A grant for CAMARY or CAMARY_GALLARY opens the
	 * camera, and a grant for GALLARY opens the gallery; a denial shows a toast naming the
	 * settings path.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 771, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);

			switch (requestCode) {
				case CAMARY:
					if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						openCamary();
					} else {
						Toast.makeText(this, "应用需要照相及,读写手机存储的权限,请在设置->权限管理->进行授权", Toast.LENGTH_SHORT).show();
					}
					break;
				case GALLARY:
					if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						openGalary();
					} else {
						Toast.makeText(this, "应用需要读写手机存储的权限,请在设置->权限管理->进行授权", Toast.LENGTH_SHORT).show();
					}
					break;
				case CAMARY_GALLARY:
					if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						openCamary();
					} else {
						Toast.makeText(this, "应用需要照相及,读写手机存储的权限,请在设置->权限管理->进行授权", Toast.LENGTH_SHORT).show();
					}
					break;
			}
		}
	}


	/**
	 * Thin wrapper; all upload work happens in realUpLoad.
	 */
	public void postImg(File file) {
		if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 772, new Class[]{File.class}, Void.TYPE).isSupported) {
			realUpLoad(file);
		}
	}

	/**
	 * Disables submit, shows the overlay and compresses the file with default Tiny options. On
	 * success it posts the compressed file, user_id, status 1 and company_name. Every callback,
	 * whether compression failure, request error or response, re-enables the button and hides the
	 * overlay. Code "1" deletes the compressed file and finishes the activity.
	 */
	private void realUpLoad(File file) {
		if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 773, new Class[]{File.class}, Void.TYPE).isSupported) {
			btn_submit.setClickable(false);

			rl_loading.setVisibility(View.VISIBLE);
			iv_loading.setVisibility(View.VISIBLE);

			// The name is captured before the asynchronous compression, so edits made while the
			// upload is running do not change what is sent.
			String companyNameText = et_company_name.getText().toString().trim();
			GlideApp.with(this).load(R.drawable.loading).into(iv_loading);
			//压缩
			Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
			Tiny.getInstance().source(file.getAbsolutePath()).asFile().withOptions(options).compress(new FileCallback() {
				@Override
				public void callback(boolean isSuccess, String outfile, Throwable t) {
					if (!PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), outfile, t}, this, changeQuickRedirect, false, 782, new Class[]{Boolean.TYPE, String.class, Throwable.class}, Void.TYPE).isSupported) {
						if (isSuccess == true) {
							//上传
							File afterFile = new File(outfile);
							NetWorkUtil netWorkUtil = new NetWorkUtil();

							HttpParams httpParams = new HttpParams();
							httpParams.put("pictureFile", afterFile);
							httpParams.put("user_id", id);
							httpParams.put("status", 1);
							httpParams.put("company_name", companyNameText);
							netWorkUtil.execPost(PersonalCertifieldActivity.this, httpParams, "http://api.app-server.example//create.license", new NetWorkUtil.OnMyCallBack() {
								@Override
								public void mySucess(Response<String> response) {
									if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 783, new Class[]{Response.class}, Void.TYPE).isSupported) {
										btn_submit.setClickable(true);
										rl_loading.setVisibility(View.GONE);
										if (response != null) {
											String json = response.body();
											try {
												JSONObject jo = new JSONObject(json);
												String code = jo.getString("code");
												if ("1".equals(code)) {
													afterFile.delete();
													Toast.makeText(PersonalCertifieldActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
													PersonalCertifieldActivity.this.finish();
												} else {
													// optString falls back to the generic upload-failed
													// text when the response has no "msg".
													Toast.makeText(PersonalCertifieldActivity.this, jo.optString("msg", "上传失败"), Toast.LENGTH_SHORT).show();
												}
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
									}
								}


								@Override
								public void myError(Response<String> response) {
									if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 784, new Class[]{Response.class}, Void.TYPE).isSupported) {
										btn_submit.setClickable(true);
										rl_loading.setVisibility(View.GONE);
										Toast.makeText(PersonalCertifieldActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
									}
								}
							});
						} else {
							btn_submit.setClickable(true);
							rl_loading.setVisibility(View.GONE);
							Toast.makeText(PersonalCertifieldActivity.this, "图片压缩失败", Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
		}
	}

	/**
	 * Without storage permission this requests it with CAMARY_GALLARY and returns; a grant
	 * re-enters here. Otherwise it builds a path under the external-storage root named with a
	 * 14-digit yyyyMMddHHmmss stamp, for example one ending in "090503.jpg" for a shot at
	 * 09:05:03, and asks the camera app to write there.
	 */
	private void openCamary() {

		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 774, new Class[0], Void.TYPE).isSupported) {

			//拍照,intent要带一个输出文件的URI
			int checkSelfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{
						Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMARY_GALLARY);
			} else {
				//提前准备一个文件
				mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
				outFilePath = new File(mFilePath);

				if (!outFilePath.exists()) {
					outFilePath.mkdirs();
				}

				//时间格式id
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
				Date date = new Date();
				String timeId = simpleDateFormat.format(date);

				mFilePath = mFilePath + "/" + timeId + ".jpg";
				outFile = new File(mFilePath);


				Uri outUri = null;
				if (Build.VERSION.SDK_INT < 24) {
					outUri = Uri.fromFile(outFile);
				} else {
					//android 7.0之后使用了FileProvider
					outUri = FileProvider.getUriForFile(PersonalCertifieldActivity.this, "com.quadavan.app.FileProvider", outFile);
				}

				Intent intent = new Intent();
				intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
				startActivityForResult(intent, CAMARY);
			}
		}
	}


	/**
	 * Shows the loading image and posts the trimmed company name with the user id to the user-edit
	 * endpoint. It hides the image after parsing, and shows the server message when code is not
	 * "01".
	 */
	private void saveCurrentSate() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 775, new Class[0], Void.TYPE).isSupported) {
			showLoading();
			companyName = et_company_name.getText().toString().trim();
			//上传数据
			NetWorkUtil netWorkUtil = new NetWorkUtil();
			HttpParams httpParams = new HttpParams();
			httpParams.put("userid", id);
			httpParams.put("company_name", companyName);
			netWorkUtil.execPost(this, httpParams, "http://api.app-server.example//my/editusermessage.action", new NetWorkUtil.OnMyCallBack() {
				@Override
				public void mySucess(Response<String> response) {
					if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 785, new Class[]{Response.class}, Void.TYPE).isSupported) {
						if (response != null) {
							String json = response.body();
							Log.e(TAG, "onSuccess:=>" + json);

							try {
								JSONObject jo = new JSONObject(json);
								String code = jo.getString("code");
								hideLoading();
								if (!"01".equals(code)) {
									String msg = jo.getString("msg");
									Toast.makeText(PersonalCertifieldActivity.this, msg, Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}


				@Override
				public void myError(Response<String> response) {

				}
			});
		}
	}

	/**
	 * Created on the main thread, so handleMessage runs on the main looper. Message 1 arrives
	 * after a download thread has set postFile, and it starts recognition of that file.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 776, new Class[]{Message.class}, Void.TYPE).isSupported) {
				super.handleMessage(msg);

				switch (msg.what) {
					case 1:
						//获取到文件,那么进行识别
						//自动识别一份数据
						recogizeFile(postFile);
						break;
				}
			}
		}
	};
}
