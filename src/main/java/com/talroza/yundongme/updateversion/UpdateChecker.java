/*
 * Queries a version endpoint through VolleyHttpRequest and asks the user whether to update when
 * its versionCode is above the installed one. On consent it downloads the package in an AsyncTask
 * behind a progress dialog, then hands the file to the system installer through a FileProvider
 * URI. Each step starts from the previous step's callback: the Volley answer leads to the dialog,
 * its positive button to the download, and the finished download to install.
 */
package com.talroza.yundongme.updateversion;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.talroza.yundongme.R;
import com.talroza.yundongme.volley.VolleyHandler;
import com.talroza.yundongme.volley.VolleyHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 检查更新：向 url 询问最新版本（versionCode、apkUrl），比本应用的 versionCode 新时提示下载，
 * 下载完成后交给系统安装程序
 */
public class UpdateChecker {

    public static void checkForUpdate(final Activity activity, String url) {
        // The response is parsed as a JSON string, so the endpoint must return an object with an
        // integer versionCode and, when that is newer, a string apkUrl.
        VolleyHttpRequest.sendRequest(url, null, new VolleyHandler() {
            @Override
            public void handleResponse(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject((String) response);
                    // The comparison is strictly greater, so an equal versionCode counts as up to
                    // date and shows the no-update toast.
                    if (jsonObject.getInt("versionCode") > currentVersionCode(activity)) {
                        offerUpdate(activity, jsonObject.getString("apkUrl"));
                    } else {
                        Toast.makeText(activity, R.string.app_no_new_update, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleError(String error) {
                Toast.makeText(activity, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
            }
        });
    }

    private static int currentVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returning 0 makes any positive server versionCode look newer.
            return 0;
        }
    }

    private static void offerUpdate(final Activity activity, final String apkUrl) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.checkupdate)
                .setMessage(R.string.newUpdateAvailable)
                .setPositiveButton(R.string.dialogPositiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(activity, apkUrl);
                    }
                })
                .setNegativeButton(R.string.dialogNegativeButton, null)
                .show();
    }

    private static void download(final Activity activity, String apkUrl) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.download_progress));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so the dialog stays until onPostExecute dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        new AsyncTask<String, Integer, File>() {
            @Override
            protected File doInBackground(String... urls) {
                // Always the same file in the app cache directory, overwritten by each download.
                File file = new File(activity.getCacheDir(), "yundongme.apk");
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                    // getContentLength is -1 when no length is sent; then no progress is published
                    // and the bar stays at 0.
                    int length = connection.getContentLength();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int total = 0;
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                        total += read;
                        if (length > 0) {
                            // Percent done: with length 8,000,000 and total 2,000,000 this
                            // publishes 25.
                            publishProgress(total * 100 / length);
                        }
                    }
                    out.close();
                    in.close();
                    return file;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                // Runs on the UI thread, so updating the dialog here is allowed.
                progressDialog.setProgress(values[0]);
            }

            @Override
            protected void onPostExecute(File file) {
                progressDialog.dismiss();
                if (file == null) {
                    Toast.makeText(activity, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(activity, R.string.download_success, Toast.LENGTH_LONG).show();
                install(activity, file);
            }
        }.execute(apkUrl);
    }

    private static void install(Activity activity, File file) {
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider", with a path that covers the cache directory.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Grants the installer temporary read access to the content URI, which it needs to open
        // the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
