/*
 * Empty activity that adds nothing to what it inherits from AppCompatActivity.
 */
package com.cyvirel.app.activities.test;

import androidx.appcompat.app.AppCompatActivity;

public class AndroidTestActivity extends AppCompatActivity {
}
