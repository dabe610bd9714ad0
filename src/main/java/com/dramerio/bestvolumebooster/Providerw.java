/*
 * Fills home-screen widget views whose click opens this package's MainActivity. The launch Intent
 * and PendingIntent are cached in static fields, so they are built on the first update in a
 * process and reused by later updates.
 */
package com.dramerio.bestvolumebooster;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

public class Providerw extends AppWidgetProvider {

	private static PendingIntent appPendingIntent = null;
	private static Intent appIntent = null;

	 @Override
	 public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

	  RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.providerek);
	  ComponentName thisWidget = new ComponentName(context, Providerw.class);
			
	  if(appIntent == null) {
	   String packageName = context.getApplicationContext().getPackageName();
	   appIntent = new Intent();
	   // The target is the runtime package name plus ".MainActivity", so it only resolves if the
	   // activity has that class name in this package.
	   appIntent.setComponent(new ComponentName(packageName, packageName + ".MainActivity"));
	  }
				
	  if(appPendingIntent == null) {
	   Bundle extras = new Bundle();
			  
	   // The bundle is empty, so no extras reach the activity.
	   appIntent.putExtras(extras);
			  
	   // Request code 0 with flags 0 returns the existing PendingIntent when a matching one is
	   // already registered.
	   appPendingIntent = PendingIntent.getActivity(context, 0, appIntent, 0);
	  }
			
	  remoteViews.setOnClickPendingIntent(R.id.LinearLayout01, appPendingIntent);

	  // Updating by ComponentName applies the same views to every instance of this widget, so
	  // appWidgetIds goes unused.
	  appWidgetManager.updateAppWidget(thisWidget, remoteViews);
	 }
	}
