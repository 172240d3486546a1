package f.i.a.d.h;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the platform's main screen (PlatformMainActivity). Its subclass adds nothing and
 * calls no member of it, so it is a plain AppCompat screen.
 */
public abstract class BasePlatformActivity extends AppCompatActivity {
}
