/*
 * Checks that the manifest registers Providerw as the app-widget receiver, with R.xml.providerw as
 * its provider metadata, and then runs onUpdate for widget id 1 against a capturing
 * AppWidgetManager. The captured RemoteViews are inflated into a spare FrameLayout and clicked,
 * and the started intent must target MainActivity.
 */
package com.dramerio.bestvolumebooster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderwTest {
	@Test
	public void widgetTapOpensMainActivity() {
		Application context = RuntimeEnvironment.getApplication();
		Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.getPackageName());
		ActivityInfo receiver = context.getPackageManager().queryBroadcastReceivers(update, PackageManager.GET_META_DATA).get(0).activityInfo;
		assertEquals(Providerw.class.getName(), receiver.name);
		assertEquals(R.xml.providerw, receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
		RemoteViews[] shown = new RemoteViews[1];
		// The override stores the views in the one-slot array, because the inner class can only
		// read effectively final locals.
		new Providerw().onUpdate(context, new AppWidgetManager(context, null) {
			@Override
			public void updateAppWidget(ComponentName provider, RemoteViews views) {
				shown[0] = views;
			}
		}, new int[] {1});
		assertEquals(R.layout.providerek, shown[0].getLayoutId());
		shown[0].apply(context, new FrameLayout(context)).findViewById(R.id.LinearLayout01).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
	}
}
