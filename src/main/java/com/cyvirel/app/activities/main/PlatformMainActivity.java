/*
 * Adds no members of its own, so all of its behaviour comes from BasePlatformActivity.
 */
package com.cyvirel.app.activities.main;

import f.i.a.d.h.BasePlatformActivity;

public class PlatformMainActivity extends BasePlatformActivity {
}
