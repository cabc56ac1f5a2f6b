package com.telrozo.core.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens without an action bar, such as the full-screen image viewer; they request
 * their window features themselves before setContentView.
 */
public class BaseNoActionBarActivity extends AppCompatActivity {
}
