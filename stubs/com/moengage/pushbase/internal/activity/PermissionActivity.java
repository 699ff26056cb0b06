// Stand-in for MoEngage's notification-permission activity (pushbase): the screen the app's
// permission-result handler finishes.
package com.moengage.pushbase.internal.activity;

import androidx.appcompat.app.AppCompatActivity;

public class PermissionActivity extends AppCompatActivity {
}
