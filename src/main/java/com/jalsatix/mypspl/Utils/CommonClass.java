/*
 * Shared helpers used through the static mInstance: starting and stopping the location services
 * and registering their local-broadcast receivers, device headers, resolving content Uris to file
 * paths, logout, progress dialogs, rounding, distance sums and date/time strings. Several instance
 * methods (showToast, showDialog, isMyServiceRunning and so logout) read the context field, so
 * initCommonClass must be called before them. The distance helpers take "lat,lng" strings, measure
 * with Location.distanceBetween and count only segments longer than 80 m.
 */
package com.jalsatix.mypspl.Utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.jalsatix.mypspl.Interface.Location;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Service.LocationBackGroundService;
import com.jalsatix.mypspl.Service.LocationForegroundService;
import com.jalsatix.mypspl.Service.TrackBackgroundService;
import com.jalsatix.mypspl.activity.LoginActivity;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.database.tableentity.Location_Entity;
import com.jalsatix.mypspl.receiver.BackGroundServiceReceiver;
import com.jalsatix.mypspl.receiver.ForegroundServiceReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CommonClass
{
	public static final boolean DEVELOPER_MODE = false;

	public static final String FILTER_ACTION_KEY_FOREGROUND = "FOREGROUND_RECEIVER_ACTION";
	public static final String FILTER_ACTION_KEY_BACKGROUND = "BACKGROUND_RECEIVER_ACTION";

	/**
	 * Process-wide instance; the context, progressDialog and sharePref fields below are therefore
	 * shared by every caller.
	 */
	public static CommonClass mInstance = new CommonClass();
	/**
	 * Set only by initCommonClass; null until then, so methods that read it fail if it was never
	 * set.
	 */
	Context context;
	private ProgressDialog progressDialog;
	public static boolean SHOW_FEEDBACK;
	protected SharePref sharePref = SharePref.mInstance;
	/**
	 * Replaced with a new receiver each time startLocationService runs; the earlier registration
	 * is not touched here.
	 */
	public static ForegroundServiceReceiver myReceiver;
	public static BackGroundServiceReceiver backGroundReceiver;

	public void initCommonClass(Context context)
	{
		this.context = context;
	}

	public void gotonextAct(Activity currentAct, Class<?> className)
	{
		Intent i = new Intent(currentAct, className);
		currentAct.startActivity(i);
	}

	public void showToast(String message)
	{
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Starts the foreground location service, then registers a receiver for
	 * FILTER_ACTION_KEY_FOREGROUND. mContext must implement the Location interface, or the cast in
	 * setReceiver throws ClassCastException.
	 */
	public void startLocationService(Context mContext)
	{
		mContext.startService(new Intent(mContext, LocationForegroundService.class));
		setReceiver(mContext);
	}

	public void StopLocationService(Context mContext)
	{
		mContext.stopService(new Intent(mContext, LocationForegroundService.class));
	}

	/**
	 * Same as startLocationService, but for the background service and
	 * FILTER_ACTION_KEY_BACKGROUND.
	 */
	public void startLocationServiceBackground(Context mContext)
	{
		mContext.startService(new Intent(mContext, LocationBackGroundService.class));
		setBackgroundReceiver(mContext);
	}

	public void StopLocationServiceeBackground(Context mContext)
	{
		mContext.stopService(new Intent(mContext, LocationBackGroundService.class));
	}


	public static void hideKeyBoard(final Activity activity)
	{
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

	}

	//broadcast receiver code
	private ForegroundServiceReceiver setReceiver(Context mContext)
	{
		// The context is handed to the receiver as its Location callback, and the new receiver is
		// stored in the static field.
		myReceiver = new ForegroundServiceReceiver((Location) mContext);
		IntentFilter intentFilter = new IntentFilter();

		intentFilter.addAction(FILTER_ACTION_KEY_FOREGROUND);

		// Registration is app-local through LocalBroadcastManager, so only local broadcasts with
		// this action reach the receiver.
		LocalBroadcastManager.getInstance(mContext).registerReceiver(myReceiver, intentFilter);

		return myReceiver;
	}

	private BackGroundServiceReceiver setBackgroundReceiver(Context mContext)
	{
		backGroundReceiver = new BackGroundServiceReceiver((Location) mContext);
		IntentFilter intentFilter = new IntentFilter();

		intentFilter.addAction(FILTER_ACTION_KEY_BACKGROUND);

		LocalBroadcastManager.getInstance(mContext).registerReceiver(backGroundReceiver, intentFilter);

		return backGroundReceiver;
	}

	public interface ACTION
	{
		String MAIN_ACTION = "android.intent.action.MAIN";
	}

	/**
	 * Builds the device-identity map: ANDROID_ID as deviceId, "brand model" as deviceName, the
	 * numeric API level as osVersion and the fixed deviceType "A".
	 */
	public HashMap<String, String> getHeader(Context context)
	{
		String uuid = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		String deviceName = Build.BRAND + " " + Build.MODEL;
		String osVersion = Build.VERSION.SDK_INT + "";
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("header", "application/json");
		hashMap.put("deviceId", uuid);
		hashMap.put("deviceType", "A");
		hashMap.put("deviceName", deviceName);
		hashMap.put("osVersion", osVersion);
		hashMap.put("ApiKey", "YOUR_API_KEY");

		return hashMap;
	}

	/**
	 * With no cursor, the Uri's own path is returned. Otherwise the path comes from the MediaStore
	 * DATA column of the first row.
	 */
	public String getRealPathFromURIPath(Uri contentURI, Activity activity)
	{
		Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
		if (cursor == null)
		{
			return contentURI.getPath();
		}
		else
		{
			cursor.moveToFirst();
			int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			String path = cursor.getString(idx);
			cursor.close();
			return path;
		}
	}

	public String getRealPathFromURIPathbyId(Uri contentURI, Activity activity) throws IOException
	{
		// A document id such as "primary:DCIM/a.jpg" splits into a prefix and a remainder.
		// "primary" resolves under external storage, "raw" uses the remainder as the path, and any
		// other prefix looks the remainder up as a MediaStore image _ID.
		String imageId = DocumentsContract.getDocumentId(contentURI);
		String[] id = imageId.split(":");
		String cameraPic = "";
		String selection;
		if (id.length > 1)
		{
			selection = id[1];
			if (id[0].equalsIgnoreCase("primary"))
			{
				cameraPic = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + selection;
			}
			else if (id[0].equalsIgnoreCase("raw"))
			{
				cameraPic = selection;
			}
			else if (id[0].equalsIgnoreCase("image"))
			{
				selection = id[1];
				System.out.println("id <><><> " + selection);
				String[] filePathColumn = {MediaStore.Images.Media.DATA};

				Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePathColumn, MediaStore.Images.Media._ID + "=?", new String[]{selection}, null);
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				if (cursor.moveToFirst())
				{
					cameraPic = cursor.getString(columnIndex);

				}
				else
				{
					// No image row matches the id, so an empty string is returned.
					cameraPic = "";
				}
				cursor.close();
			}
			else
			{
				selection = id[1];
				System.out.println("id <><><> " + selection);
				String[] filePathColumn = {MediaStore.Images.Media.DATA};

				Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePathColumn, MediaStore.Images.Media._ID + "=?", new String[]{selection}, null);
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				if (cursor.moveToFirst())
				{
					cameraPic = cursor.getString(columnIndex);
				}
				else
				{
					cameraPic = "";
				}
				cursor.close();
			}
		}
		else
		{
			// With no colon in the id, the content is copied into the cache directory under the id's
			// last path segment as the file name, and that copy's path is returned.
			InputStream inputStream = activity.getContentResolver().openInputStream(contentURI);
			File photoFile = new File(activity.getCacheDir(), new File(imageId).getName());
			writeFile(inputStream, photoFile);

			cameraPic = photoFile.getAbsolutePath();

		}

		return cameraPic;

	}

	/**
	 * Copies the stream in 1024-byte chunks until read returns no data. Errors are printed and
	 * swallowed, so the file may be partial, and the input is closed even if the output never
	 * opened.
	 */
	void writeFile(InputStream in, File file)
	{
		OutputStream out = null;
		try
		{
			out = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0)
			{
				out.write(buf, 0, len);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (out != null)
				{
					out.close();
				}
				in.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Non-cancelable notice whose only button runs logout and then dismisses the dialog.
	 */
	public void showAlert_Logout(final Activity context)
	{

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("Your user id has been login to another device.")
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						logout(context);
						dialog.dismiss();
					}
				});
		final AlertDialog alert = builder.create();
		// The positive button exists only once the dialog is shown, so it is recolored in onShow
		// rather than after create.
		alert.setOnShowListener(new DialogInterface.OnShowListener()
		{
			@Override
			public void onShow(DialogInterface dialog)
			{
				alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.primary_text));
			}
		});
		if (context != null)
		{
			alert.show();
		}
	}

	/**
	 * Clears the preferences and all tables, stops tracking, and opens Login.
	 */
	public void logout(Activity context)
	{
		sharePref.setClearData();
		Controller.getInstance().getAppDatabase().clearAllTables();

		// The running check reads the shared context field, not this method's activity.
		if (isMyServiceRunning(TrackBackgroundService.class))
		{
			Intent serviceIntent = new Intent(context, TrackBackgroundService.class);
			context.stopService(serviceIntent);
		}

		// Login is started before finish so the task is not left without an activity.
		gotonextAct(context, LoginActivity.class);
		context.finish();
	}

	public void showDialog(String msg)
	{
		// Each call replaces the stored dialog, so dismissProgress can only close the most recent
		// one.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}


	public void dismissProgress()
	{
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/**
	 * Negative places throw. Because BigDecimal takes the double exactly and rounds half-up,
	 * round(2.5, 0) gives 3.0 and round(3.14159, 2) gives 3.14.
	 */
	public static double round(double value, int places)
	{
		if (places < 0) throw new IllegalArgumentException();
		System.out.print("round value <><><> 111 - " + value);
		BigDecimal bd = new BigDecimal(value);
		bd = bd.setScale(places, RoundingMode.HALF_UP);
		System.out.print("round value <><><> 2222 - " + bd.doubleValue());
		return bd.doubleValue();
	}

	//Service status check
	public boolean isMyServiceRunning(Class<?> serviceClass)
	{
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Finds the service by comparing fully qualified class names against every running service
		// the ActivityManager reports.
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
		{
			if (serviceClass.getName().equals(service.service.getClassName()))
			{
				Log.i("Service status", "Running");
				return true;
			}
		}
		Log.i("Service status", "Not running");
		return false;
	}


	/**
	 * Parses both "lat,lng" strings; a value missing a comma or a number throws. It returns 0 for
	 * 80 m or less, otherwise the metres truncated to a long (120.7 m gives 120).
	 */
	public static long getDistance(String source, String destination)
	{
		long totalDistance = 0;
		float[] result = new float[2];
		String src[] = source.split(",");
		String dest[] = destination.split(",");

		double lat1 = Double.valueOf(src[0]);
		double lng1 = Double.valueOf(src[1]);

		double latDest = Double.valueOf(dest[0]);
		double lngDest = Double.valueOf(dest[1]);


		LatLng point1 = new LatLng(lat1, lng1);
		LatLng point2 = new LatLng(latDest, lngDest);

		// distanceBetween writes the distance in metres to result[0]; the array's second slot is
		// not read.
		android.location.Location.distanceBetween(point1.latitude, point1.longitude,
				point2.latitude, point2.longitude, result);

		// distances of 80 m or less are ignored
		if (result[0] > 80)
		{
			float distance = result[0];
			totalDistance += distance;

			System.out.println("totalDistance" + totalDistance);

		}

		return totalDistance;
	}


	/**
	 * Sums the segment distances of all entities, each truncated separately and skipped if 80 m or
	 * less. For segments of 50, 90.6 and 200.2 m the total is 90 + 200 = 290. An empty list
	 * returns 0.
	 */
	public static long getModeDistance(List<Location_Entity> entityList)
	{
		long totalDistance = 0;
		float[] result = new float[2];
		String source = "";
		String destination = "";

		for (Location_Entity entity : entityList)
		{
			source = entity.getSource_lat_lng();
			destination = entity.getDis_lat_lng();

			String src[] = source.split(",");
			String dest[] = destination.split(",");

			double lat1 = Double.valueOf(src[0]);
			double lng1 = Double.valueOf(src[1]);

			double latDest = Double.valueOf(dest[0]);
			double lngDest = Double.valueOf(dest[1]);


			LatLng point1 = new LatLng(lat1, lng1);
			LatLng point2 = new LatLng(latDest, lngDest);


			// The same result array is reused for every entity; only result[0] is read after each
			// call.
			android.location.Location.distanceBetween(point1.latitude, point1.longitude,
					point2.latitude, point2.longitude, result);

			// distances of 80 m or less are ignored
			if (result[0] > 80)
			{
				float distance = result[0];
				totalDistance += (long) distance;

				System.out.println("totalDistance" + totalDistance);

			}
		}


		return totalDistance;
	}

	public String getCurrentDate()
	{
		// The date, time and date-time helpers all format the current clock in the default time
		// zone and locale.
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		long currentTime = System.currentTimeMillis();
		String currentDateString = df.format(currentTime);
		System.out.println("Current Date: " + currentDateString);

		return currentDateString;
	}


	public String getCurrentTime()
	{
		SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
		long currentTime = System.currentTimeMillis();
		String currentTimeString = df.format(currentTime);
		System.out.println("Current Time: " + currentTimeString);

		return currentTimeString;
	}


	public String getCurrentDateTime()
	{
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyy HH:mm");
		long currentTime = System.currentTimeMillis();
		String currentTimeString = df.format(currentTime);
		System.out.println("Current Time: " + currentTimeString);

		return currentTimeString;
	}


	/**
	 * Both strings must match "dd-MM-yyyy HH:mm". Only the minutes part below one hour is
	 * returned: two times 75 minutes apart give 15, because % 60 drops the full hour.
	 */
	public static long getTimeDifferenceForInsertDbWithDate(String startTime, String endTime)
	{

		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm");
		Date date1 = null;
		Date date2 = null;

		try
		{
			date1 = format.parse(startTime);
			date2 = format.parse(endTime);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		long difference = date2.getTime() - date1.getTime();

		long diffSeconds = difference / 1000 % 60;
		long diffMinutes = difference / (60 * 1000) % 60;

		System.out.println("Difference diffMinutes" + diffMinutes);

		return diffMinutes;
	}
}
