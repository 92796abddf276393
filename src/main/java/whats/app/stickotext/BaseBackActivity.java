/*
 * Base activity that makes the action bar's Up arrow behave like Back.
 */
package whats.app.stickotext;

import android.support.v7.app.AppCompatActivity;

public abstract class BaseBackActivity extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
