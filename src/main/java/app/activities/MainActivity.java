/*
 * Lets fragments take the back key before the activity does, and adds a menu item that asks for ad
 * consent again through the inherited collectUserAdConsent once BaseActivity's shared
 * ADMOB_CONSENT_INFO_AVAILABLE flag is set.
 */
package app.activities;

import android.view.Menu;
import android.view.MenuItem;

import app.R;

/**
 * The launcher activity.
 */
public class MainActivity extends BaseActivity {

    /**
     * This is the only item this activity adds, and onOptionsItemSelected recognises it by this
     * ID.
     */
    private static final int MENU_ITEM_AD_CONSENT = Menu.FIRST;

    @Override
    public void onBackPressed() {
        // A fragment that consumed the press, even one nested in another fragment, ends the method
        // here, so super is skipped and the activity stays open.
        if (checkIfSubFragmentsHandledBackPressEvent(getSupportFragmentManager()))
            return;

        super.onBackPressed();
    }//onBackPressed()

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Consent can be asked again once consent info is available.
        if (ADMOB_CONSENT_INFO_AVAILABLE.get())
            menu.add(Menu.NONE, MENU_ITEM_AD_CONSENT, Menu.NONE, R.string.main__ad_consent);

        return super.onCreateOptionsMenu(menu);
    }//onCreateOptionsMenu()

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ITEM_AD_CONSENT) {
            // Returning true marks the item as handled, so super never sees this ID.
            collectUserAdConsent();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }//onOptionsItemSelected()

}
