// Stand-in for com.zhy.autolayout.AutoLayoutActivity (the AutoLayout library, which no registry
// serves). It does no scaling: it is the AppCompat activity the screens need for support fragments
// and TabLayout.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
