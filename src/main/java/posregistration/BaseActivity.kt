package posregistration

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the POS registration host (pos/registration/RegistrationActivity): the screen builds its
 * page in [onCreateActivity], which onCreate calls once the activity is created.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateActivity(savedInstanceState)
    }

    open fun onCreateActivity(savedInstanceState: Bundle?) {
    }
}
