/*
 * Replaces the default tap handling: the whole push payload becomes the intent's extras, or none
 * when it is null. NEW_TASK lets the start work from any activity, and CLEAR_TOP drops activities
 * above an existing splash screen in the task.
 */
package com.alvorio.dailyhoroscope.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alvorio.dailyhoroscope.view.SplashActivity;
import com.moengage.pushbase.push.PushMessageListener;

/**
 * The app's MoEngage push hook: a tapped push opens the app through the splash screen with the
 * push's extras (category_id, deepLinkAction, deepLinkData ...), which route to the right screen.
 */
public class AppPushMessageListener extends PushMessageListener {

    @Override
    public void onNotificationClick(Activity activity, Bundle payload) {
        Intent intent = new Intent(activity, SplashActivity.class);
        if (payload != null) {
            intent.putExtras(payload);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
