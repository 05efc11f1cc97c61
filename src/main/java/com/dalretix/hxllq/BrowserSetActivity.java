/*
 * Builds the browser settings screen, where each switch or option row reads a stored value through
 * AppUtils and writes the user's change back under its own numeric preference key. initContent
 * first loads the layout and sets every switch to its saved state, and only then attaches the
 * listeners, so loading state never fires a save or a dialog. Some switches refuse to turn on
 * without storage access, and the copy switch turns on only after a confirmation dialog. The
 * clear-log dialog returns the chosen indexes to the calling activity. The update check runs on a
 * worker thread, returns to the UI thread for its dialog, and reports failures through
 * ToastHandler.
 */
package com.dalretix.hxllq;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import com.dalretix.hxllq.config.AppUtils;

/**
 * 这是 浏览器设置 的页面。
 */
public class BrowserSetActivity extends BaseActivity {
	
	/**
	 * Each switch field is looked up and given its saved state in initSwitches, and one setup
	 * method per switch then attaches a listener that writes the new state back under that
	 * switch's key.
	 */
	private Switch javascriptSwitch;
	private Switch imageSwitch;
	private Switch addressSwitch;
	private Switch sslSwitch;
	private Switch mulWinSwitch;
	private Switch adBlockSwitch;
	private Switch jsInterceptSwitch;
	private Switch downloadSwitch;
	private Switch jsOpenSwitch;
	private Switch updateSwitch;
	private Switch errorSwitch;
	private Switch copySwitch;
	private Switch longClickSwitch;
	private Switch loadProcessSwitch;
	private Switch fullscreenSwitch;
	private Switch debugSwitch;
	/**
	 * Created as a field initializer, so it is built on the thread that creates the activity,
	 * normally the main thread, and its toasts run there even when checkForUpdate posts to it from
	 * a worker thread.
	 */
	private ToastHandler toastHandler=new ToastHandler();
	/**
	 * Each setup method needs the views from the layout, so setContentView must come first. The
	 * remaining setup calls are independent of each other and can be reordered.
	 */
	@Override
	public void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_browser_set);
		// Must run before any listener is attached. Otherwise setChecked here would fire the
		// listeners: the stored values would be rewritten, the copy confirmation would open, and
		// storage checks would run as the screen opens.
		initSwitches();
		setupHomeUrlDialog();
		setupSearchEngineDialog();
		setupJavascriptListener();
		setupImageListener();
		setupUserAgentDialog();
		setupSearchTextStyleDialog();
		setupClearLogDialog();
		setupAddressListener();
		setupSslListener();
		setupMulWinListener();
		setupAdListener();
		setupAdUrlSetting();
		setupJsListener();
		setupJsSetClick();
		setupDownloadListener();
		setupJsOpenListener();
		setupCheckUpdateClick();
		setupUpdateListener();
		setupErrorListener();
		setupCopyListener();
		setupLongClickListener();
		setupShowAppDialog();
		setupLoadProcessListener();
		setupFullscreenListener();
		setupDebugListener();
		setupCacheModeDialog();
	}


	/**
	 * 设置了主页dialog
	 */
	private void setupHomeUrlDialog() {
		TextView setHome= (TextView) findViewById(R.id.set_homeurl);
		setHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				View setHomeUrl= View.inflate(context,R.layout.alertdialog_input_homeurl,null);
				final EditText etHomeUrl= (EditText) setHomeUrl.findViewById(R.id.et_homeurl);
				// Prefills the field with the saved home URL, or leaves it empty if none is saved.
				String url= AppUtils.getPreferenceString(context,"1001","");
				etHomeUrl.setText(url);
				AlertDialog.Builder builder=new AlertDialog.Builder(context);
				final AlertDialog dialog = builder.setView(setHomeUrl).setTitle(R.string.set_homeurl).setIcon(R.drawable.app)
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Checks run in order: empty after trimming, then the required "http"
						// prefix, which also accepts "https". The URL is saved only if both pass.
						// The dialog closes on the button either way, so rejected input is not
						// kept.
						String urlLast=etHomeUrl.getText().toString().trim();
						if(TextUtils.isEmpty(urlLast)){
							Toast.makeText(context,R.string.not_empty_url,Toast.LENGTH_LONG).show();			
						}
						else if(!urlLast.startsWith("http")){
							Toast.makeText(context,R.string.url_start_http,Toast.LENGTH_LONG).show();
						}
                        else{
                            AppUtils.savePreferenceString(context, "1001", urlLast);
                            Toast.makeText(context,R.string.homeurl_set_success,Toast.LENGTH_LONG).show();
                        }
					}
				}).create();
				dialog.show();
			}
		});
		
	}


	/**
	 * 搜索引擎的设置
	 */
	private void setupSearchEngineDialog() {
		TextView setSearach= (TextView) findViewById(R.id.set_search);
		setSearach.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				// The saved index selects the radio item; 0 is used when nothing is saved yet.
				// Choosing an item saves its position in R.array.search and closes the dialog at
				// once, with no confirm button.
				int checkedItem = AppUtils.getPreferenceInt(context,"1002",0);
				final AlertDialog alertDialog = builder.setTitle(R.string.set_search_engine).setIcon(R.drawable.app).setSingleChoiceItems(R.array.search, checkedItem,
						new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								AppUtils.savePreferenceInt(context,"1002",which);
								dialog.dismiss();
							}
						}).create();
				alertDialog.show();
				
			}
		});
	}


	/**
	 * javascript 开关
	 */
	private void setupJavascriptListener() {
		javascriptSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				// Called on every change of the switch, so the stored flag always follows the
				// switch's current position.
				AppUtils.savePreferenceBoolean(context, "1003", isChecked);
			}
		});
	}
	
	/**
	 * 图片加载的开关 
	 */
	private void setupImageListener() {
		imageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				// Default on first load is off, from initSwitches.
				AppUtils.savePreferenceBoolean(context,"1004",isChecked);
			}
		});
		
	}
	
	/**
	 * dialog展示浏览器签名
	 */
	private void setupUserAgentDialog() {
		TextView setuserAgent= (TextView) findViewById(R.id.set_useragent);
		setuserAgent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same single-choice pattern as the search engine, but over R.array.useragent,
				// stored under key 1005, with a success toast.
				int checkedItem = AppUtils.getPreferenceInt(context,"1005",0);
				AlertDialog.Builder builder=new AlertDialog.Builder(context);
				final AlertDialog alertDialog = builder.setTitle(R.string.set_browser_sign).setIcon(R.drawable.app)
				.setSingleChoiceItems(R.array.useragent, checkedItem, new DialogInterface.OnClickListener() {
					

					@Override
					public void onClick(DialogInterface dialog, int which) {
						AppUtils.savePreferenceInt(context, "1005",which);
						Toast.makeText(context,R.string.set_success,Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}
				}).create();
				alertDialog.show();
				
			}
		});
	}
	
	/**
	 * dialog展示浏览器搜索字样的设置
	 */
	private void setupSearchTextStyleDialog() {
		TextView searchTextStyle= (TextView) findViewById(R.id.set_show_search);
		searchTextStyle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder=new AlertDialog.Builder(context);
				// Unlike the other choice dialogs, the default index here is 1, so with nothing
				// stored the second entry of R.array.show is preselected.
				int checkedItem = AppUtils.getPreferenceInt(context,"1006",1);
				final AlertDialog alertDialog = builder.setTitle(R.string.set_searchtext_style).setIcon(R.drawable.app)
				.setSingleChoiceItems(R.array.show,checkedItem, new DialogInterface.OnClickListener() {
					

					@Override
					public void onClick(DialogInterface dialog, int which) {
						AppUtils.savePreferenceInt(context, "1006", which);
						// Only choosing index 2 shows the restart notice; the other choices are
						// saved silently.
						if(which==2){
							AppUtils.showToast(getString(R.string.set_success_reboot));
						}
						dialog.dismiss();
					}
				}).create();
				alertDialog.show();
			}
		});
	}
	
	/**
	 * dialog 清除浏览器的日志
	 */
	private void setupClearLogDialog() {
		TextView clear= (TextView) findViewById(R.id.clear);
		clear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				// Starts empty on every click, because no items are prechecked (the null checked
				// array). It holds the indexes the user ticks, in the order they were ticked.
				final ArrayList<Integer> checkList = new ArrayList<Integer>();
				final AlertDialog alertDialog = builder.setTitle(R.string.clear_browser_log).setIcon(R.drawable.app)
				.setMultiChoiceItems(R.array.clear, null, new DialogInterface.OnMultiChoiceClickListener() {

					

					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						// A tick appends the index. Each item toggles, so an index is only added
						// while it is unchecked and cannot be added twice.
						if(isChecked){
							checkList.add(which);
						}
						else{
							int size = checkList.size();
							for(int i=0;i<size;i++){
								if(checkList.get(i)==which){
									// Integer index i selects remove(int), which removes by
									// position, not by value. The return stops the loop right
									// after the removal, so the changed size is never read past
									// the end.
									checkList.remove(i);
									return;
								}
							}
						}
						
					}
				}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
					

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The index list travels as an extra under "checkArr" with result code 1,
						// and the activity finishes so the caller receives it. If nothing was
						// ticked, an empty list is still returned.
						Intent intent=new Intent();
						intent.putExtra("checkArr",checkList);
						setResult(1,intent);
						finish();
					}
				}).create();
				alertDialog.show();
			}
		});
	}
	
	/**
	 * 地址栏的开关
	 */
	private void setupAddressListener() {
		addressSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				// Default on first load is off.
				AppUtils.savePreferenceBoolean(context,"1008",isChecked);
			}
		});		
	}
	
	/**
	 * 对 SSL 证书的开关
	 */
	private void setupSslListener() {
		sslSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Default on first load is on.
				AppUtils.savePreferenceBoolean(context, "1009", isChecked);

			}
		});
	}
	
	/**
	 * 是否支持多窗口开关的设置
	 */
	private void setupMulWinListener() {
		mulWinSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
                AppUtils.savePreferenceBoolean(context,"1010",isChecked);
			}
		});
	}

    /**
     * 广告拦截开关
     */
    private void setupAdListener(){
        adBlockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the same key 1012 that setupAdUrlSetting reads to decide whether its
                // screen may open.
                AppUtils.savePreferenceBoolean(context,"1012",isChecked);
            }
        });
    }

    /**
     * url拦截设置界面
     */
    private void setupAdUrlSetting(){
        TextView adUrl= (TextView) findViewById(R.id.set_adset);
        adUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AdUrlActivity only while the switch above has stored true under 1012.
                // Otherwise a toast asks the user to turn interception on first.
                if(AppUtils.getPreferenceBoolean(context, "1012",false)){
                    Intent intent=new Intent(getApplicationContext(),AdUrlActivity.class);
                    startActivity(intent);
                }
                else{
                    Toast.makeText(context,R.string.please_open_url_intercept,Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    /**
     * js拦截开关
     */
    private void setupJsListener(){
        jsInterceptSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Key 1013 is also the gate checked by setupJsSetClick.
                AppUtils.savePreferenceBoolean(context,"1013",isChecked);
            }
        });
    }

    /**
     * js设置
     */
    private void setupJsSetClick(){
        TextView jsSet= (TextView) findViewById(R.id.set_jsset);
        jsSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AdJsActivity opens only while key 1013 is true, the same gating as the URL
                // interception screen.
                if(AppUtils.getPreferenceBoolean(context, "1013",false)){
                    Intent intent=new Intent(getApplicationContext(),AdJsActivity.class);
                    startActivity(intent);
                }
                else{
                    Toast.makeText(context,R.string.please_open_js_intercept,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * 下载功能开关
     */
    private void setupDownloadListener(){
        downloadSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on needs storage access. Without it, a toast is shown and the
                // switch is forced back off. That setChecked(false) calls this listener again with
                // false, which takes the else branch and stores false. Turning it off never needs
                // the check.
                if(isChecked&&!AppUtils.isStorageReady()){
                    AppUtils.showToast(getString(R.string.need_storage));
                    downloadSwitch.setChecked(false);
                }
                else{
                    AppUtils.savePreferenceBoolean(context,"1015",isChecked);
                }

            }
        });
    }

    /**
     * js打开窗口的开关
     */
    private void setupJsOpenListener(){
        jsOpenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppUtils.savePreferenceBoolean(context,"1016",isChecked);
            }
        });
    }


    /**
     * 更新功能开关
     */
    private void setupUpdateListener() {
        updateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same storage guard and re-entry as the download switch, for key 1017.
                if(isChecked&&!AppUtils.isStorageReady()){
                    AppUtils.showToast(getString(R.string.need_storage));
                    updateSwitch.setChecked(false);
                }
                else{
                    AppUtils.savePreferenceBoolean(context,"1017",isChecked);
                }

            }
        });
    }

    /**
     * 错误日志功能开关
     */
    private void setupErrorListener(){
        errorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same storage guard and re-entry, for key 1025.
                if(isChecked&&!AppUtils.isStorageReady()){
                    AppUtils.showToast(getString(R.string.need_storage));
                    errorSwitch.setChecked(false);
                }
                else{
                    AppUtils.savePreferenceBoolean(context,"1025",isChecked);
                }

            }
        });
    }

    /**
     * 检测新版本功能
     */
    private void setupCheckUpdateClick(){
        TextView check= (TextView) findViewById(R.id.set_checkupdate);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check makes a blocking network call through OkHttp's execute(), which
                // Android refuses on the main thread, so it runs on a new thread. Each tap starts
                // another thread.
                new Thread(){
                    @Override
                    public void run() {
                        checkForUpdate();
                    }
                }.start();
            }
        });
    }

    /**
     * 检查更新
     */
    private void checkForUpdate(){
        // Needs both storage permissions, because a confirmed update is downloaded into the public
        // Downloads folder. If either is missing, message 3 is sent and nothing is requested.
        if(!AppUtils.hasPermissions(this,new String[]{"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"})){
            toastHandler.sendEmptyMessage(3);
            return;
        }
        // External storage must also be mounted, or message 4 is sent.
        String sdCardState = Environment.getExternalStorageState();
        if(!sdCardState.equals(Environment.MEDIA_MOUNTED)){
            toastHandler.sendEmptyMessage(4);
            return;
        }
        // The server address comes from a string resource. The response must be JSON with an
        // integer "version" and string "content" and "url". A missing field, a parse error or a
        // network error reaches the catch below.
        String updateUrl=getString(R.string.update_url);
        OkHttpClient client=new OkHttpClient();
        final Request request=new Request.Builder().url(updateUrl).build();
        try {
            String json=client.newCall(request).execute().body().string();
            JSONObject object=new JSONObject(json);
            final int newVersion=object.getInt("version");
            final String content=object.getString("content");
            final String url=object.getString("url");
            // Compares against the installed versionCode. For example, a server version 12 against
            // installed 11 opens the dialog, while 11 or lower sends message 1.
            int oldVersion = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            if(newVersion>oldVersion){
                // The dialog must be built on the UI thread, so it is posted there instead of
                // being shown from the worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The request may finish after the user has left this screen. Showing a
                        // dialog on a finishing activity would fail, so it returns without showing
                        // one.
                        if(isFinishing()){
                            return;
                        }
                        AlertDialog.Builder builder=new AlertDialog.Builder(BrowserSetActivity.this);
                        builder.setTitle(R.string.update_tip).setIcon(R.drawable.app).setMessage(content).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The file name is the text after the last "/", with any query
                                // dropped. For example, "/dl/browser.apk?v=12" becomes
                                // "browser.apk?v=12", then "browser.apk". A URL with no "/" keeps
                                // the whole string, because lastIndexOf gives -1 and the substring
                                // starts at 0.
                                String fileName=url.substring(url.lastIndexOf("/")+1);
                                if(fileName.contains("?")){
                                    fileName=fileName.substring(0,fileName.lastIndexOf("?"));
                                }
                                // Names longer than 30 characters keep their last 30 characters,
                                // so the extension at the end survives.
                                if(fileName.length()>30){
                                    fileName=fileName.substring(fileName.length()-30);
                                }
                                // A URL ending in "/", or one whose last segment starts with "?",
                                // leaves an empty name, which is reported as a download error.
                                if(TextUtils.isEmpty(fileName)){
                                    toastHandler.sendEmptyMessage(2);
                                }
                                else{
                                    Uri uri= Uri.parse(url);
                                    DownloadManager downloadManager= (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                                    // getSystemService can return null for the download service.
                                    // That case is reported with the same error message.
                                    if(downloadManager!=null){
                                        DownloadManager.Request downloadRequest=new DownloadManager.Request(uri);
                                        // The download is saved in the public Downloads folder
                                        // under the derived name, and the same name is used as its
                                        // title in the system download list.
                                        downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,fileName);
                                        downloadRequest.setTitle(fileName);
                                        downloadRequest.setDescription("存储在："+Environment.DIRECTORY_DOWNLOADS);
                                        downloadManager.enqueue(downloadRequest);
                                        // After queueing, opens the system downloads screen so the
                                        // user can follow progress.
                                        Intent intent=new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                                        startActivity(intent);
                                    }
                                    else{
                                        toastHandler.sendEmptyMessage(2);
                                    }
                                }
                            }
                        }).create().show();
                    }
                });

            }
            else{
                // Message 1 means the installed version is already equal to or newer than the
                // server's.
                toastHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            // Any failure during the request, parsing or version lookup ends here and is reported
            // as message 5. Nothing is retried.
            e.printStackTrace();
            toastHandler.sendEmptyMessage(5);
        }

    }

    /**
     * 控制长按监听
     */
    private void setupLongClickListener(){
        longClickSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Default on first load is on.
                AppUtils.savePreferenceBoolean(context,"1027",isChecked);
            }
        });
    }
    /**
     * 复制功能开关，开启前需确认
     */
    private void setupCopyListener(){
        copySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on only opens a confirmation. Key 1026 is written only if the
                // user confirms.
                if(isChecked){
                    AlertDialog.Builder dialog=new AlertDialog.Builder(BrowserSetActivity.this);
                    dialog.setIcon(R.drawable.app).setTitle(R.string.open_copy_tip).setMessage(R.string.open_copy_content).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel moves the switch back off. This fires the listener again with
                            // false, and the else branch stores false.
                            copySwitch.setChecked(false);
                        }
                    }).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppUtils.savePreferenceBoolean(context,"1026",true);
                        }
                    }).create().show();
                }
                else{
                    // Turning the switch off needs no confirmation and stores false directly.
                    AppUtils.savePreferenceBoolean(context,"1026",false);
                }
            }
        });
    }

    /**
     * dialog展示打开app方式的设置
     */
    private void setupShowAppDialog(){
        TextView showApp= (TextView) findViewById(R.id.set_show_app);
        showApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Uses the application context for reading and saving, unlike the other dialogs,
                // which use context. The dialog itself is still built from context.
                int checkedItem = AppUtils.getPreferenceInt(getApplicationContext(), "1028", 0);
                final AlertDialog alertDialog = builder.setTitle(R.string.set_show_app_type).setIcon(R.drawable.app).setSingleChoiceItems(R.array.open_app, checkedItem,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppUtils.savePreferenceInt(getApplicationContext(), "1028", which);
                                AppUtils.showToast(getString(R.string.set_success));
                                dialog.dismiss();
                            }
                        }).create();
                alertDialog.show();
            }
        });

    }
    private void setupFullscreenListener(){
        fullscreenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new value is saved at once, and the toast says a restart is needed for it to
                // take effect.
                AppUtils.savePreferenceBoolean(context,"1030",isChecked);
                AppUtils.showToast(getString(R.string.set_success_reboot));
            }
        });
    }
    private void setupDebugListener(){
        debugSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Default on first load is off.
                AppUtils.savePreferenceBoolean(context,"1031",isChecked);
            }
        });
    }
    private void setupLoadProcessListener(){
        loadProcessSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Default on first load is on.
                AppUtils.savePreferenceBoolean(context,"1029",isChecked);
            }
        });
    }
    /**
     * 设置缓存模式
     */
    private void setupCacheModeDialog(){
        TextView cacheMode= (TextView) findViewById(R.id.set_cache);
        cacheMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Same single-choice pattern, storing the index into R.array.cachemode under key
                // 1032, with 0 as the default.
                int checkedItem = AppUtils.getPreferenceInt(context, "1032", 0);
                final AlertDialog alertDialog = builder.setTitle(R.string.set_show_cache).setIcon(R.drawable.app).setSingleChoiceItems(R.array.cachemode, checkedItem,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppUtils.savePreferenceInt(context, "1032", which);
                                dialog.dismiss();
                            }
                        }).create();
                alertDialog.show();
            }
        });

    }
    /**
     * 初始化各个开关并读取已保存的状态
     */
    private void initSwitches(){
        javascriptSwitch = (Switch) findViewById(R.id.set_javascript);
        // The default passed with each key is what the switch shows before the user has ever
        // changed it. Here JavaScript starts on and images start off.
        javascriptSwitch.setChecked(AppUtils.getPreferenceBoolean(context,"1003",true));

        imageSwitch = (Switch) findViewById(R.id.set_image);
        imageSwitch.setChecked(AppUtils.getPreferenceBoolean(context,"1004",false));

        addressSwitch = (Switch) findViewById(R.id.set_address);
        addressSwitch.setChecked(AppUtils.getPreferenceBoolean(context, "1008", false));

        sslSwitch = (Switch) findViewById(R.id.set_ssl);
        sslSwitch.setChecked(AppUtils.getPreferenceBoolean(context, "1009", true));

        mulWinSwitch = (Switch) findViewById(R.id.set_mulwin);
        mulWinSwitch.setChecked(AppUtils.getPreferenceBoolean(context,"1010",true));

        adBlockSwitch = (Switch) findViewById(R.id.set_ad);
        adBlockSwitch.setChecked(AppUtils.getPreferenceBoolean(context,"1012",false));

        jsInterceptSwitch= (Switch) findViewById(R.id.set_js);
        jsInterceptSwitch.setChecked(AppUtils.getPreferenceBoolean(context,"1013",false));

        downloadSwitch= (Switch) findViewById(R.id.set_download);
        // Download, update and error defaults are read without the storage check that their
        // listeners apply. A default of true can show the switch on even when storage is not
        // ready.
        downloadSwitch.setChecked(AppUtils.getPreferenceBoolean(context,"1015",true));

        jsOpenSwitch= (Switch) findViewById(R.id.set_jsopen);
        jsOpenSwitch.setChecked(AppUtils.getPreferenceBoolean(context,"1016",true));

        updateSwitch= (Switch) findViewById(R.id.set_update);
        updateSwitch.setChecked(AppUtils.getPreferenceBoolean(context,"1017",true));

        errorSwitch= (Switch) findViewById(R.id.set_error);
        errorSwitch.setChecked(AppUtils.getPreferenceBoolean(context,"1025",false));

        copySwitch= (Switch) findViewById(R.id.set_copy);
        // Copy defaults to off, so the confirmation dialog is the only way it becomes true.
        copySwitch.setChecked(AppUtils.getPreferenceBoolean(context,"1026",false));

        longClickSwitch= (Switch) findViewById(R.id.set_longclick);
        longClickSwitch.setChecked(AppUtils.getPreferenceBoolean(context,"1027",true));

        loadProcessSwitch= (Switch) findViewById(R.id.set_load_process);
        loadProcessSwitch.setChecked(AppUtils.getPreferenceBoolean(context,"1029",true));

        fullscreenSwitch= (Switch) findViewById(R.id.set_fullscreen);
        fullscreenSwitch.setChecked(AppUtils.getPreferenceBoolean(context,"1030",false));

        debugSwitch= (Switch) findViewById(R.id.set_debug);
        debugSwitch.setChecked(AppUtils.getPreferenceBoolean(context,"1031",false));


    }
	
	/**
	 * 在主线程上显示检查更新和下载的结果提示
	 */
	private class ToastHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			// The message codes come from checkForUpdate and its dialog: 1 no newer version, 2
			// empty file name or no download service, 3 missing storage permission, 4 storage not
			// mounted, 5 request or parse failure. Any other code is ignored.
			switch(msg.what) {
				case 1:
					// Toasts use the application context, so a result can still be shown after the
					// activity has finished.
					Toast.makeText(getApplicationContext(),R.string.not_need_update,Toast.LENGTH_SHORT).show();
					break;
				case 2:
					Toast.makeText(getApplicationContext(),R.string.download_error,Toast.LENGTH_SHORT).show();
					break;
				case 3:
					Toast.makeText(getApplicationContext(),R.string.need_storage,Toast.LENGTH_SHORT).show();
					break;
				case 4:
					Toast.makeText(getApplicationContext(),R.string.no_sdcard,Toast.LENGTH_SHORT).show();
					break;
				case 5:
					Toast.makeText(getApplicationContext(),R.string.update_error,Toast.LENGTH_SHORT).show();
					break;
			}
		}
	}


	
}
