package haibison.android.fad7;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.Toolbar;

/**
 * Stand-in for the Fad7 library's activity: a toolbar on top, used as the action bar when the
 * intent asks for it with {@link #EXTRA_USE_TOOLBAR_AS_ACTION_BAR}.
 */
public class ActivityWithFragments extends FragmentActivity {

    public static final String EXTRA_USE_TOOLBAR_AS_ACTION_BAR =
            "haibison.android.fad7.EXTRA_USE_TOOLBAR_AS_ACTION_BAR";

    public IntentBuilder assignIntentBuilder() {
        return new IntentBuilder(getIntent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final Toolbar toolbar = new Toolbar(this);
        root.addView(toolbar);
        setContentView(root);

        if (getIntent().getBooleanExtra(EXTRA_USE_TOOLBAR_AS_ACTION_BAR, false))
            setActionBar(toolbar);
    }

    public static class IntentBuilder {

        private final Intent intent;

        IntentBuilder(Intent intent) {
            this.intent = intent;
        }

        public IntentBuilder setUseToolbarAsActionBar() {
            intent.putExtra(EXTRA_USE_TOOLBAR_AS_ACTION_BAR, true);
            return this;
        }

    }

}
