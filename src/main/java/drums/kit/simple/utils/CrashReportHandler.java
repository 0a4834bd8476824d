/*
 * Installs itself as the process-wide handler for uncaught exceptions. On a crash it prints the
 * trace, then posts a form on a new thread to a fixed crash endpoint. The form carries app, OS and
 * device details plus the exception message and stack trace. The body of a 200 reply is only
 * logged, and the process is then killed. attach must run before a crash for that crash to be
 * caught.
 */
package drums.kit.simple.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.inappertising.ads.utils.StringUtils;

import drums.kit.simple.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    private Context context;

    public CrashReportHandler(Context context) {
        this.context = context;
    }

    public static void attach(Context context) {
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(context));
    }

    @Override
    public void uncaughtException(Thread thread, final Throwable ex) {
        ex.printStackTrace();

        // uncaughtException returns right after starting this thread, and the process stays alive
        // until the thread reaches killProcess.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String uid = "";
                try {
                    String version = Integer.toString(Build.VERSION.SDK_INT);
                    String appName = context.getString(R.string.app_name);
                    String appVersion = "1";
                    try {
                        // appVersion keeps "1" when the package manager cannot find this package.
                        appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }

                    String pack = context.getPackageName();
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // Without the phone-state permission getDeviceId throws a SecurityException,
                    // which the outer catch takes, so no report is sent.
                    String device_id = tm.getDeviceId();
                    String model = Build.MODEL;
                    String manufacture = Build.MANUFACTURER;

                    HttpClient client = new DefaultHttpClient();
                    HttpPost post = new HttpPost("https://sdk01.crashreports.example:8888/app/stacktrace");

                    Log.d("CrashReportHandler", "try to launch it ->" + uid);
                    // The capacity of 2 is only a starting size; the list grows to hold all twelve
                    // fields added below.
                    List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
                    pairs.add(new BasicNameValuePair("platform", "android"));
                    pairs.add(new BasicNameValuePair("os", version));
                    pairs.add(new BasicNameValuePair("app", appName));
                    pairs.add(new BasicNameValuePair("app_version", appVersion));
                    pairs.add(new BasicNameValuePair("package", pack));
                    pairs.add(new BasicNameValuePair("device_id", device_id));
                    pairs.add(new BasicNameValuePair("device_type", ""));
                    pairs.add(new BasicNameValuePair("device_manufacture", manufacture));
                    pairs.add(new BasicNameValuePair("device_model", model));
                    pairs.add(new BasicNameValuePair("message", ex.getMessage()));
                    pairs.add(new BasicNameValuePair("stacktrace", Log.getStackTraceString(ex)));
                    pairs.add(new BasicNameValuePair("created_date", StringUtils.d(context)));

                    // All fields are sent form-encoded as UTF-8.
                    post.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));

                    HttpResponse response = client.execute(post);
                    // Only a 200 reply has its body read into uid; any other status leaves uid
                    // empty.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        byte[] buffer = EntityUtils.toByteArray(response.getEntity());
                        uid = new String(buffer, "UTF-8");
                    }
                } catch (Exception e) {
                    // Any failure, network errors included, is logged and skipped, so the process
                    // is still killed below.
                    Log.e("exception_cleaner", Log.getStackTraceString(e));
                }
                Log.d("CrashReportHandler", "str ->" + uid);
                // Runs whether or not the report went out, so every uncaught exception ends the
                // app.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }).start();

    }
}
